/*
 * Answer of login: the session token and the logged-in user.
 */
package xyz.zenrino.xiaole.modle.bean;

public class UserLogin {

    public String token;
    public User user;
}
