package xyz.zenrino.xiaole.modle;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import xyz.zenrino.xiaole.modle.bean.User;

/**
 * The logged-in user and the token, kept in preferences so that they last across restarts.
 */
public class UserToken {

    private static UserToken instance;
    private final Context context = ModleUtil.getContext();
    private final SharedPreferences sp;
    private User user;
    private String token;

    private UserToken() {
        sp = context.getSharedPreferences("user_token", Context.MODE_PRIVATE);
        token = sp.getString("token", null);
        user = JSON.parseObject(sp.getString("user", null), User.class);
    }

    public static synchronized UserToken getDefault() {
        // A new application context (a new start of the app) reads the kept user again.
        if (instance == null || instance.context != ModleUtil.getContext()) {
            instance = new UserToken();
        }
        return instance;
    }

    public void save(User user, String token) {
        this.token = token;
        setUser(user);
    }

    public void setUser(User user) {
        this.user = user;
        sp.edit().putString("token", token).putString("user", JSON.toJSONString(user)).apply();
    }

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
