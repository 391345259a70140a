/*
 * Connects the membership screens to the member model. Each public method starts one model request
 * with a DataCallBack. After calling the base callback, that DataCallBack passes a result to the
 * matching IMemberView method and any failure to view.onFail. The model is created in the
 * constructor and registered with the base presenter, so every request goes through that one
 * instance.
 */
package xyz.zenrino.xiaole.student.member;

import java.util.List;

import xyz.zenrino.xiaole.base.component.BasePresenter;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.IMemberModle;
import xyz.zenrino.xiaole.modle.bean.Goods;
import xyz.zenrino.xiaole.modle.bean.MemberBuy;
import xyz.zenrino.xiaole.modle.bean.MemberPage;
import xyz.zenrino.xiaole.modle.impl.MemberModleImpl;

public class MemberPresenter extends BasePresenter {

    private IMemberView memberView;
    private IMemberModle memberModle;

    public MemberPresenter(IMemberView view) {
        super(view);
        this.memberView = view;
        memberModle = new MemberModleImpl();
        // Hands the model to BasePresenter, while memberModle keeps it for the request methods
        // below.
        setModle(memberModle);
    }

    public void getMemberPage() {
        memberModle.memberPage(new DataCallBack<MemberPage>() {
            @Override
            public void onGetData(MemberPage data) {
                super.onGetData(data);
                memberView.showPage(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                memberView.onFail(code, errorMessage);
            }
        });
    }

    /**
     * Loads the store's goods list and delivers it to showGoods.
     */
    public void storeList() {
        memberModle.memberStore(new DataCallBack<List<Goods>>() {
            @Override
            public void onGetData(List<Goods> data) {
                super.onGetData(data);
                memberView.showGoods(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                memberView.onFail(code, errorMessage);
            }
        });
    }

    /**
     * Creates an order for the given group id; the result goes to showOrderCreate.
     */
    public void createOrder(long groupId) {
        memberModle.createMemberOrder(groupId, new DataCallBack<MemberBuy>() {
            @Override
            public void onGetData(MemberBuy data) {
                super.onGetData(data);
                memberView.showOrderCreate(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                memberView.onFail(code, errorMessage);
            }
        });
    }

    /**
     * The callback here is an untyped DataCallBack, so on success only the base handler runs and
     * the view hears nothing; only a failure reaches the view, through onFail.
     */
    public void couponBuy(long couponId) {
        memberModle.memberCouponBuy(couponId, new DataCallBack() {
            @Override
            public void onGetData(Object data) {
                super.onGetData(data);
            }

            @Override
            public void onFail(int code, String errorMessage) {
                super.onFail(code, errorMessage);
                memberView.onFail(code, errorMessage);
            }
        });
    }
}
