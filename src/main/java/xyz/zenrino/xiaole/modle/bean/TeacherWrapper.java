/*
 * Teacher with a nullable Integer status, as myTeachers and teacherDetail answer.
 */
package xyz.zenrino.xiaole.modle.bean;

public class TeacherWrapper {

    public Teacher teacher;
    public Integer status;

    public Teacher getTeacher() {
        return teacher;
    }

    public Integer getStatus() {
        return status;
    }
}
