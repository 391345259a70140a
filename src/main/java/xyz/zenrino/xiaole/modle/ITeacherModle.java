/*
 * Teacher calls answered through DataCallBack: the own teacher list, one teacher's detail, a paged
 * keyword search, appointing a teacher with a message, cancelling, and a teacher's homework list.
 * Appoint and cancel take an untyped callback, so they return no typed data.
 */
package xyz.zenrino.xiaole.modle;

import java.util.List;

import xyz.zenrino.xiaole.modle.bean.Homework;
import xyz.zenrino.xiaole.modle.bean.PageBean;
import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.modle.bean.TeacherWrapper;

public interface ITeacherModle {

    void myTeachers(DataCallBack<List<TeacherWrapper>> callBack);

    void teacherDetail(long teacherId, DataCallBack<TeacherWrapper> callBack);

    void teacherSearch(String key, int page, int size, DataCallBack<PageBean<Teacher>> callBack);

    void teacherAppoint(long teacherId, String applyMsg, DataCallBack callBack);

    void teacherCancel(long teacherId, DataCallBack callBack);

    void homeworkList(long teacherId, DataCallBack<List<Homework>> callBack);
}
