/*
 * A User with an added bio, as teacher search and details return.
 */
package xyz.zenrino.xiaole.modle.bean;

public class Teacher extends User {

    public String bio;

    public String getBio() {
        return bio;
    }
}
