/*
 * A coupon's id and its discount, as public fields with getters.
 */
package xyz.zenrino.xiaole.modle.bean;

public class Coupon {

    public long id;
    public int discount;

    public long getId() {
        return id;
    }

    public int getDiscount() {
        return discount;
    }
}
