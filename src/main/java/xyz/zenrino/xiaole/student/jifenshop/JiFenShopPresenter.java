/*
 * Connects JiFenView to the points-shop model: view requests to load items, refresh the balance or
 * buy are passed to JiFenShopModleImpl, and its listener callbacks store the items for the adapter
 * or hand the balance or bought price to the view. The model is built in a field initializer with
 * this presenter as its listener.
 */
package xyz.zenrino.xiaole.student.jifenshop;

import java.util.List;

import xyz.zenrino.xiaole.base.component.BasePresenter;
import xyz.zenrino.xiaole.modle.IJiFenShopModle;
import xyz.zenrino.xiaole.modle.bean.JiFenYouHuiData;
import xyz.zenrino.xiaole.modle.impl.JiFenShopModleImpl;

public class JiFenShopPresenter extends BasePresenter implements IJiFenShopModle.JiFenShopModleListener {
    private IJiFenShopModle jiFenModle=new JiFenShopModleImpl(this);
    private JiFenView jiFenView;
    JiFenShopPresenter(JiFenView view){
        super(view);
        jiFenView=view;
        setModle(jiFenModle);
    }

    public void buyYouHui(JiFenYouHuiData data){
        jiFenModle.buyYouHui(data);
    }
    public void getYouHuiData(){
        jiFenModle.jiFenShop();
    }
    @Override
    public void onGetJifenSuccess(List<JiFenYouHuiData> data) {
        // Stored before the view builds its adapter, which reads this list.
        JiFenShopAdapter.mYouHuiList=data;
        jiFenView.setRecyclerView();
    }

    public void refreshJiFen(){
        jiFenModle.refreshJiFen();
    }

    @Override
    public void onGetJiFenValueSuccess(int jiFenValue) {
        jiFenView.refreshJiFenValue(jiFenValue);
    }

    @Override
    public void onBuyYouHuiSuccess(JiFenYouHuiData data) {
        // Reached only on success. The view then deducts the price of the item bought locally.
        jiFenView.buyFinish(data.getPrice());
    }
}
