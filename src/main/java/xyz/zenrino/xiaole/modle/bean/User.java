/*
 * User profile read from the service and kept as JSON by UserToken; modifyUser changes one field
 * at a time by these field names.
 */
package xyz.zenrino.xiaole.modle.bean;

public class User {

    public long id;
    public String nickName;
    public String avatar;
    public int gender;
    public String brief;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getBrief() {
        return brief;
    }
}
