/*
 * Data answered by createMemberOrder: the order id plus the price options and coupons offered for
 * it.
 */
package xyz.zenrino.xiaole.modle.bean;

import java.util.List;

public class MemberBuy {

    public long orderId;
    public List<MemberPrice> prices;
    public List<Coupon> coupons;

    public long getOrderId() {
        return orderId;
    }

    public List<MemberPrice> getPrices() {
        return prices;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }
}
