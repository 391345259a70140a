/*
 * Answer of memberPage: an integer coupons count, the list of member groups and one separate
 * Member.
 */
package xyz.zenrino.xiaole.modle.bean;

import java.util.List;

public class MemberPage {

    public int coupons;
    public List<Member> groups;
    public Member member;

    public int getCoupons() {
        return coupons;
    }

    public List<Member> getGroups() {
        return groups;
    }

    public Member getMember() {
        return member;
    }
}
