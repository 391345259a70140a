package xyz.zenrino.xiaole.modle;

import java.util.List;

import xyz.zenrino.xiaole.modle.bean.User;
import xyz.zenrino.xiaole.modle.bean.UserLogin;

public interface IUserModle {

    void login(String phone, String password, DataCallBack<UserLogin> callBack);

    void adverts(DataCallBack<List<String>> callBack);

    void userInfo(DataCallBack<User> callBack);

    /**
     * Sets one field of the user (gender, nickName, brief or avatar); the changed user comes back.
     */
    void modifyUser(String field, Object value, DataCallBack<User> callBack);
}
