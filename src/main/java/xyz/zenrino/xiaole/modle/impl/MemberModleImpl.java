/*
 * Member-page requests with the token UserToken holds at call time; each passes the caller's
 * callback straight to ModleUtil.post, so answers and failures arrive on the main thread.
 */
package xyz.zenrino.xiaole.modle.impl;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.IMemberModle;
import xyz.zenrino.xiaole.modle.ModleUtil;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.Goods;
import xyz.zenrino.xiaole.modle.bean.MemberBuy;
import xyz.zenrino.xiaole.modle.bean.MemberPage;

public class MemberModleImpl implements IMemberModle {

    @Override
    public void memberPage(DataCallBack<MemberPage> callBack) {
        ModleUtil.post("member/page", UserToken.getDefault().getToken(), MemberPage.class, callBack);
    }

    @Override
    public void memberStore(DataCallBack<List<Goods>> callBack) {
        // An anonymous TypeReference subclass keeps the List<Goods> element type, which a plain
        // class literal would lose.
        ModleUtil.post("member/store", UserToken.getDefault().getToken(), new TypeReference<List<Goods>>() {
        }.getType(), callBack);
    }

    @Override
    public void createMemberOrder(long groupId, DataCallBack<MemberBuy> callBack) {
        // groupId goes as the form field group_id; the answer is read as a MemberBuy.
        ModleUtil.post("member/order", UserToken.getDefault().getToken(), MemberBuy.class, callBack, "group_id", groupId);
    }

    @Override
    public void memberCouponBuy(long couponId, DataCallBack callBack) {
        ModleUtil.post("member/coupon_buy", UserToken.getDefault().getToken(), Object.class, callBack, "coupon_id", couponId);
    }
}
