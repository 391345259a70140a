/*
 * Connects the teacher screens to the teacher model. The constructor reads the current user token
 * and builds a TeacherModle with it. Each public method then starts one model request whose
 * DataCallBack calls the base callback first. It then hands the result to the matching
 * ITeacherView method and any failure to showFailed. The appointment and cancellation callbacks
 * ignore the response body and report the teacher id the request was made with.
 */
package xyz.zenrino.xiaole.student.teacher;

import java.util.List;

import xyz.zenrino.xiaole.base.component.BasePresenter;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.ITeacherModle;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.PageBean;
import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.modle.bean.TeacherWrapper;
import xyz.zenrino.xiaole.modle.impl.TeacherModle;

public class TeacherPresenter extends BasePresenter {


    private ITeacherView teacherView;
    /**
     * Built once per presenter, from the token passed in at construction.
     */
    private ITeacherModle teachersModle;

    public TeacherPresenter(ITeacherView view) {
        super(view);
        // The token is read from UserToken.getDefault() here, when the presenter is built, and
        // handed to the model.
        teachersModle = new TeacherModle(UserToken.getDefault().getToken());
        this.teacherView = view;
    }

    /**
     * The result goes to showMyTeachers as the list of wrappers, unchanged.
     */
    public void myTeachers() {
        teachersModle.myTeachers(new DataCallBack<List<TeacherWrapper>>() {
            @Override
            public void onGetData(List<TeacherWrapper> data) {
                super.onGetData(data);
                teacherView.showMyTeachers(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                teacherView.showFailed(code, errorMessage);
            }
        });
    }

    public void teacherDetail(long teacherId) {
        teachersModle.teacherDetail(teacherId, new DataCallBack<TeacherWrapper>() {
            @Override
            public void onGetData(TeacherWrapper data) {
                super.onGetData(data);
                teacherView.showDetail(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                teacherView.showFailed(code, errorMessage);
            }
        });
    }

    public void teacherSearch(String term, int page) {
        // The page size is fixed at 20, and page is passed through as the caller gives it, e.g. 1
        // for the first page.
        teachersModle.teacherSearch(term, page, 20, new DataCallBack<PageBean<Teacher>>() {
            @Override
            public void onGetData(PageBean<Teacher> data) {
                super.onGetData(data);
                teacherView.showSearchTeachers(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                teacherView.showFailed(code, errorMessage);
            }
        });
    }

    /**
     * teacherId is final so the callback can report it; applyMsg goes to the model unchanged.
     */
    public void teacherAppoint(final long teacherId, String applyMsg) {
        teachersModle.teacherAppoint(teacherId, applyMsg, new DataCallBack() {
            @Override
            public void onGetData(Object data) {
                // The response data is not read; success is reported by the teacher id alone.
                super.onGetData(data);
                teacherView.showAppointSuccess(teacherId);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                teacherView.showFailed(code, errorMessage);
            }
        });
    }

    /**
     * Follows the same pattern as teacherAppoint. On success the view gets the id, and
     * MyTeachersActivity uses it only to show a toast and reload.
     */
    public void teacherCancel(final long teacherId) {
        teachersModle.teacherCancel(teacherId, new DataCallBack() {
            @Override
            public void onGetData(Object data) {
                super.onGetData(data);
                teacherView.showCancelSuccess(teacherId);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                // Every failure path in this class ends at showFailed, with the model's code and
                // message.
                teacherView.showFailed(code, errorMessage);
            }
        });
    }
}
