/*
 * Lets a student write a request message and send an appointment request to one teacher,
 * identified by the teacher_id extra. initView wires a text watcher that enables the send button
 * only for non-blank input. The send handler passes the trimmed text and the id to
 * TeacherPresenter.teacherAppoint. The presenter reports back through the ITeacherView callbacks,
 * and only appointment success and failure change this screen.
 */
package xyz.zenrino.xiaole.student.teacher;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.modle.bean.PageBean;
import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.modle.bean.TeacherWrapper;
import xyz.zenrino.xiaole.student.R;

public class VerifyRequestActivity extends BaseActivity implements ITeacherView {

    private EditText text;
    private Button sendBtn;
    private long teacherId;
    private TeacherPresenter teacherPresenter;

    @Override
    protected void initData(Intent intent) {
        // A missing extra yields -1, so both an absent id and a non-positive id close the screen.
        teacherId = intent.getLongExtra("teacher_id", -1);
        if (teacherId <= 0) {
            finish();
        }
    }

    @Override
    protected void initView() {
        sendBtn = findViewById(R.id.send);
        text = findViewById(R.id.edit_text);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means input made only of spaces keeps the button disabled.
                String txt = text.getText().toString().trim();
                if (TextUtils.isEmpty(txt)) {
                    sendBtn.setEnabled(false);
                } else {
                    sendBtn.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = text.getText().toString().trim();
                // The presenter field is read at click time, so assigning it at the end of
                // initView still happens before any click.
                teacherPresenter.teacherAppoint(teacherId, txt);
            }
        });
        // Starts disabled because the field is empty and the watcher fires only when the text
        // changes.
        sendBtn.setEnabled(false);
        teacherPresenter = new TeacherPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_verify_request;
    }

    @Override
    public void showMyTeachers(List<TeacherWrapper> teachers) {

    }

    @Override
    public void showSearchTeachers(PageBean<Teacher> data) {

    }

    @Override
    public void showDetail(TeacherWrapper teacher) {

    }

    @Override
    public void showAppointSuccess(long teacherId) {
        ToastManager.getInstance().showToast("约课成功");
        // Locking both the field and the button after success stops the same request from being
        // sent again from this screen.
        text.setEnabled(false);
        sendBtn.setEnabled(false);
        sendBtn.setText("已预约");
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
