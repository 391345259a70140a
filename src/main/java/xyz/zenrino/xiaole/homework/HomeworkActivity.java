package xyz.zenrino.xiaole.homework;

import xyz.zenrino.xiaole.base.component.TitledActivity;

/**
 * The homework a teacher (extra "teacher_id") gave the student.
 */
public class HomeworkActivity extends TitledActivity {

    @Override
    protected String getPageTitle() {
        return "作业";
    }
}
