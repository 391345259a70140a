/*
 * Loads the homework list for the teacher in the teacher_id extra, using the token saved at login,
 * and adds one text row per homework title to the titled page. A failure shows its message as a
 * toast.
 */
package xyz.zenrino.xiaole.homework;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import xyz.zenrino.xiaole.base.component.TitledActivity;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.Homework;
import xyz.zenrino.xiaole.modle.impl.TeacherModle;
import xyz.zenrino.xiaole.student.R;

/**
 * The homework a teacher (extra "teacher_id") gave the student.
 */
public class HomeworkActivity extends TitledActivity {

    @Override
    protected String getPageTitle() {
        return "作业";
    }

    @Override
    protected void initData(Intent intent) {
        // A missing teacher_id extra becomes -1, which is sent as it is.
        new TeacherModle(UserToken.getDefault().getToken()).homeworkList(intent.getLongExtra("teacher_id", -1), new DataCallBack<List<Homework>>() {
            @Override
            public void onGetData(List<Homework> data) {
                // The page is looked up inside the titled layout; an empty list adds no rows and
                // shows nothing else.
                LinearLayout page = findViewById(R.id.page);
                for (Homework homework : data) {
                    TextView row = new TextView(HomeworkActivity.this);
                    row.setText(homework.getTitle());
                    page.addView(row);
                }
            }

            @Override
            public void onFail(int code, String errorMessage) {
                ToastManager.getInstance().showToast(errorMessage);
            }
        });
    }
}
