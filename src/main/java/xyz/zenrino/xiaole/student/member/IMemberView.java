/*
 * Callbacks the membership presenter uses to show a member page, goods, a created order with its
 * prices and coupons, or a failure.
 */
package xyz.zenrino.xiaole.student.member;

import java.util.List;

import xyz.zenrino.xiaole.base.component.IView;
import xyz.zenrino.xiaole.modle.bean.Goods;
import xyz.zenrino.xiaole.modle.bean.MemberBuy;
import xyz.zenrino.xiaole.modle.bean.MemberPage;

public interface IMemberView extends IView {


    void showPage(MemberPage memberPage);

    void showGoods(List<Goods> goodsList);

    void showOrderCreate(MemberBuy memberBuy);

    void onFail(int code, String message);
}
