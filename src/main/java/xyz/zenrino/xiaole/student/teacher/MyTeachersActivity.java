/*
 * Lists the teachers linked to the student, and lets each one be opened for homework or have its
 * appointment cancelled. initView sets up the list and listeners, then creates a TeacherPresenter
 * and asks for the teachers; showMyTeachers unwraps the reply into the adapter. Cancelling goes
 * through a confirmation dialog to teacherCancel, and a successful cancel shows a toast and
 * reloads the whole list. Any failure is toasted with the server's message. The teacher icon opens
 * SearchTeacherActivity.
 */
package xyz.zenrino.xiaole.student.teacher;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.base.utils.DialogUtil;
import xyz.zenrino.xiaole.homework.HomeworkActivity;
import xyz.zenrino.xiaole.modle.bean.PageBean;
import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.modle.bean.TeacherWrapper;
import xyz.zenrino.xiaole.student.R;

public class MyTeachersActivity extends BaseActivity implements ITeacherView {

    private RecyclerView recyclerView;
    private TeachersAdapter teachersAdapter;
    private TeacherPresenter teacherPresenter;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with false here, where the search screen passes true.
        recyclerView.setAdapter(teachersAdapter = new TeachersAdapter(false,this));
        teachersAdapter.setClickListener(new TeachersAdapter.OnTeacherItemClickListener() {
            @Override
            public void onHomework(Teacher teacher) {
                // HomeworkActivity receives the teacher's id under "teacher_id".
                Intent intent = new Intent(MyTeachersActivity.this,HomeworkActivity.class);
                intent.putExtra("teacher_id",teacher.getId());
                startActivity(intent);
            }

            @Override
            public void onCancelAppoint(final Teacher teacher) {
                // The dialog's cancel button keeps the appointment; only the sure button, labelled
                // 取消约课, sends the cancel request.
                DialogUtil.DialogBuilder.createBuilder(MyTeachersActivity.this).setContent("确认取消约课吗")
                        .setCancelText("继续约课").setSureText("取消约课").setOnSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // teacherPresenter is assigned at the end of initView, before any click
                        // can happen, so it is set by the time this runs.
                        teacherPresenter.teacherCancel(teacher.getId());


                    }
                }).build().show();
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.icon_teacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyTeachersActivity.this,
                        SearchTeacherActivity.class);
                startActivity(intent);
            }
        });
        // Created after the listeners because they only use it on click; the first list request
        // follows at once.
        teacherPresenter = new TeacherPresenter(this);
        teacherPresenter.myTeachers();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_teachers;
    }

    @Override
    public void showMyTeachers(List<TeacherWrapper> teachers) {
        // Each wrapper's teacher is collected in order, and the new list replaces the adapter's
        // contents rather than adding to them.
        List<Teacher> teacherList = new ArrayList<>();
        for (TeacherWrapper tw : teachers) {
            teacherList.add(tw.getTeacher());
        }
        teachersAdapter.setData(teacherList);
    }

    @Override
    public void showSearchTeachers(PageBean<Teacher> data) {

    }

    @Override
    public void showDetail(TeacherWrapper teacher) {

    }

    @Override
    public void showAppointSuccess(long teacherId) {

    }

    @Override
    public void showCancelSuccess(long teacherId) {
        ToastManager.getInstance().showToast("取消约课成功");
        // The list is fetched again rather than edited locally, so it matches the server after the
        // cancel.
        teacherPresenter.myTeachers();
    }

    @Override
    public void showFailed(int code, String message) {
        // The server's message is shown as given; the code is not used.
        ToastManager.getInstance().showToast(message);
    }

    @Override
    public void showErrorPage() {

    }
}
