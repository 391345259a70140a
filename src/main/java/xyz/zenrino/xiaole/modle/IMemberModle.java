/*
 * Member calls answered through DataCallBack: the member page, the store goods, an order for a
 * group id and a purchase by coupon id.
 */
package xyz.zenrino.xiaole.modle;

import java.util.List;

import xyz.zenrino.xiaole.modle.bean.Goods;
import xyz.zenrino.xiaole.modle.bean.MemberBuy;
import xyz.zenrino.xiaole.modle.bean.MemberPage;

public interface IMemberModle {

    void memberPage(DataCallBack<MemberPage> callBack);

    void memberStore(DataCallBack<List<Goods>> callBack);

    void createMemberOrder(long groupId, DataCallBack<MemberBuy> callBack);

    void memberCouponBuy(long couponId, DataCallBack callBack);
}
