/*
 * Membership group read from the member page answer; MemberPage holds a list of these and one
 * separate Member.
 */
package xyz.zenrino.xiaole.modle.bean;

public class Member {

    public long id;
    public String name;
    public String description;
    public long toTime;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getToTime() {
        return toTime;
    }
}
