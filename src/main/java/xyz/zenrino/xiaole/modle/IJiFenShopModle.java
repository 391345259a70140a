package xyz.zenrino.xiaole.modle;

import java.util.List;

import xyz.zenrino.xiaole.modle.bean.JiFenYouHuiData;

public interface IJiFenShopModle {

    void jiFenShop();

    void refreshJiFen();

    void buyYouHui(JiFenYouHuiData data);

    /**
     * Gets the model's answers; a failed call is shown to the user by the model as a toast.
     */
    interface JiFenShopModleListener {
        void onGetJifenSuccess(List<JiFenYouHuiData> data);

        void onGetJiFenValueSuccess(int jiFenValue);

        void onBuyYouHuiSuccess(JiFenYouHuiData data);
    }
}
