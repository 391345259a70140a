/*
 * Shows one teacher's profile and lets the student request a lesson with them. initData reads the
 * id and requests the detail through TeacherPresenter. showDetail fills the name, bio and avatar
 * and sets the button from the teacher's status. The button stays disabled until that reply allows
 * booking, and then opens VerifyRequestActivity with the same id. Failures are shown as a toast.
 */
package xyz.zenrino.xiaole.student.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.modle.bean.PageBean;
import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.modle.bean.TeacherWrapper;
import xyz.zenrino.xiaole.student.R;

public class TeacherInfoActivity extends BaseActivity implements ITeacherView {

    private TextView name;
    private TextView desc;
    private ImageView avatar;
    private TeacherPresenter teacherPresenter;
    /**
     * Taken from the intent; any value of zero or less closes the screen.
     */
    private long teacherId;
    private Teacher teacher;
    private Button operBtn;

    /**
     * Calls teacherDetail on the presenter created in initView, so this relies on BaseActivity
     * calling initView before initData.
     */
    @Override
    protected void initData(Intent intent) {
        // A missing extra yields -1, so it falls into the finish branch along with zero.
        teacherId = intent.getLongExtra("teacher_id", -1);
        if (teacherId > 0) {
            teacherPresenter.teacherDetail(teacherId);
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        name = findViewById(R.id.name);
        desc = findViewById(R.id.desc);
        avatar = findViewById(R.id.avatar);
        operBtn = findViewById(R.id.btn);
        teacherPresenter = new TeacherPresenter(this);
        operBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeacherInfoActivity.this, VerifyRequestActivity.class);
                // Passes the id from the intent, not one read from the loaded teacher.
                intent.putExtra("teacher_id",teacherId);
                startActivity(intent);
            }
        });
        // Disabled until showDetail has checked the status, so no request can start before the
        // detail loads.
        operBtn.setEnabled(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_teacher_information;
    }

    @Override
    public void showMyTeachers(List<TeacherWrapper> teachers) {

    }

    @Override
    public void showSearchTeachers(PageBean<Teacher> data) {

    }

    @Override
    public void showDetail(TeacherWrapper teacher) {
        this.teacher = teacher.getTeacher();
        name.setText(this.teacher.getNickName());
        desc.setText(this.teacher.getBio());
        // DiskCacheStrategy.SOURCE keeps the downloaded original image on disk, and the portrait
        // drawable shows while the image loads.
        Glide.with(this).load(this.teacher.getAvatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.portrait).into(avatar);
        // getStatus can be null, so it is checked before each comparison. Status 2 shows 已预约 and
        // status 1 shows 预约中, both disabled; null or any other value enables 约课.
        if (teacher.getStatus() != null && teacher.getStatus() == 2) {
            operBtn.setEnabled(false);
            operBtn.setText("已预约");
        } else if (teacher.getStatus() != null && teacher.getStatus() == 1) {
            operBtn.setEnabled(false);
            operBtn.setText("预约中");
        } else {
            operBtn.setEnabled(true);
            operBtn.setText("约课");
        }
    }

    @Override
    public void showAppointSuccess(long teacherId) {

    }

    @Override
    public void showCancelSuccess(long teacherId) {

    }

    @Override
    public void showFailed(int code, String message) {
        ToastManager.getInstance().showToast(message);
    }

    @Override
    public void showErrorPage() {

    }
}
