package xyz.zenrino.xiaole.modle.bean;

public class Teacher {

    public long id;
    public String nickName;
    public String avatar;
    public String bio;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBio() {
        return bio;
    }
}
