/*
 * User requests built on ModleUtil.post: login and adverts go without a token, the rest with the
 * one UserToken holds at call time.
 */
package xyz.zenrino.xiaole.modle.impl;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.IUserModle;
import xyz.zenrino.xiaole.modle.ModleUtil;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.User;
import xyz.zenrino.xiaole.modle.bean.UserLogin;

public class UserModleImpl implements IUserModle {

    @Override
    public void login(String phone, String password, DataCallBack<UserLogin> callBack) {
        // Sent with a null token, so the form holds only phone and password.
        ModleUtil.post("user/login", null, UserLogin.class, callBack, "phone", phone, "password", password);
    }

    @Override
    public void adverts(DataCallBack<List<String>> callBack) {
        ModleUtil.post("advert/list", null, new TypeReference<List<String>>() {
        }.getType(), callBack);
    }

    @Override
    public void userInfo(DataCallBack<User> callBack) {
        ModleUtil.post("user/info", UserToken.getDefault().getToken(), User.class, callBack);
    }

    @Override
    public void modifyUser(String field, Object value, DataCallBack<User> callBack) {
        // field is used as the form name itself and value goes through String.valueOf, so gender 1
        // posts gender=1.
        ModleUtil.post("user/modify", UserToken.getDefault().getToken(), User.class, callBack, field, value);
    }
}
