/*
 * Callbacks the teacher screens implement so TeacherPresenter can hand them results: lists, search
 * pages, one teacher's detail, appointment and cancellation outcomes by teacher id, and failures
 * with a code and message.
 */
package xyz.zenrino.xiaole.student.teacher;

import java.util.List;

import xyz.zenrino.xiaole.base.component.IView;
import xyz.zenrino.xiaole.modle.bean.PageBean;
import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.modle.bean.TeacherWrapper;

public interface ITeacherView extends IView {

    void showMyTeachers(List<TeacherWrapper> teachers);

    void showSearchTeachers(PageBean<Teacher> data);

    void showDetail(TeacherWrapper teacher);

    void showAppointSuccess(long teacherId);

    void showCancelSuccess(long teacherId);

    void showFailed(int code, String message);
}
