/*
 * Teacher and homework requests signed with a token fixed at construction instead of the one in
 * UserToken, so a token saved later does not reach an existing instance. Each method hands its
 * callback to ModleUtil.post, which reports on the main thread.
 */
package xyz.zenrino.xiaole.modle.impl;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.ITeacherModle;
import xyz.zenrino.xiaole.modle.ModleUtil;
import xyz.zenrino.xiaole.modle.bean.Homework;
import xyz.zenrino.xiaole.modle.bean.PageBean;
import xyz.zenrino.xiaole.modle.bean.Teacher;
import xyz.zenrino.xiaole.modle.bean.TeacherWrapper;

public class TeacherModle implements ITeacherModle {

    private final String token;

    /**
     * A null token leaves the token field out of every form this instance posts.
     */
    public TeacherModle(String token) {
        this.token = token;
    }

    @Override
    public void myTeachers(DataCallBack<List<TeacherWrapper>> callBack) {
        ModleUtil.post("teacher/my", token, new TypeReference<List<TeacherWrapper>>() {
        }.getType(), callBack);
    }

    @Override
    public void teacherDetail(long teacherId, DataCallBack<TeacherWrapper> callBack) {
        ModleUtil.post("teacher/detail", token, TeacherWrapper.class, callBack, "teacher_id", teacherId);
    }

    @Override
    public void teacherSearch(String key, int page, int size, DataCallBack<PageBean<Teacher>> callBack) {
        // key, page and size go into the form through String.valueOf, so a null key is sent as the
        // text null.
        ModleUtil.post("teacher/search", token, new TypeReference<PageBean<Teacher>>() {
        }.getType(), callBack, "key", key, "page", page, "size", size);
    }

    @Override
    public void teacherAppoint(long teacherId, String applyMsg, DataCallBack callBack) {
        // Answer data is read as Object; only success or failure reaches the raw callback.
        ModleUtil.post("teacher/appoint", token, Object.class, callBack, "teacher_id", teacherId, "message", applyMsg);
    }

    @Override
    public void teacherCancel(long teacherId, DataCallBack callBack) {
        ModleUtil.post("teacher/cancel", token, Object.class, callBack, "teacher_id", teacherId);
    }

    @Override
    public void homeworkList(long teacherId, DataCallBack<List<Homework>> callBack) {
        ModleUtil.post("homework/list", token, new TypeReference<List<Homework>>() {
        }.getType(), callBack, "teacher_id", teacherId);
    }
}
