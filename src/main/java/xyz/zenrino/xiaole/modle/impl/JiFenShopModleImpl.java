/*
 * Points-shop requests: each method posts with the user token UserToken holds at call time and
 * hands a successful answer to the listener given at construction, while failures only show their
 * message as a toast. buyYouHui passes the bought item itself, not the answer, to the listener.
 */
package xyz.zenrino.xiaole.modle.impl;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.IJiFenShopModle;
import xyz.zenrino.xiaole.modle.ModleUtil;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.JiFenYouHuiData;

public class JiFenShopModleImpl implements IJiFenShopModle {

    private final JiFenShopModleListener listener;

    public JiFenShopModleImpl(JiFenShopModleListener listener) {
        this.listener = listener;
    }

    @Override
    public void jiFenShop() {
        // The data is a JSON array, so an anonymous TypeReference subclass keeps the generic
        // List<JiFenYouHuiData> type for parsing.
        ModleUtil.post("jifen/shop", UserToken.getDefault().getToken(), new TypeReference<List<JiFenYouHuiData>>() {
        }.getType(), new ToastCallBack<List<JiFenYouHuiData>>() {
            @Override
            public void onGetData(List<JiFenYouHuiData> data) {
                listener.onGetJifenSuccess(data);
            }
        });
    }

    @Override
    public void refreshJiFen() {
        ModleUtil.post("jifen/value", UserToken.getDefault().getToken(), Integer.class, new ToastCallBack<Integer>() {
            @Override
            public void onGetData(Integer data) {
                listener.onGetJiFenValueSuccess(data);
            }
        });
    }

    @Override
    public void buyYouHui(JiFenYouHuiData data) {
        // The answer's data is ignored; on code 0 the listener gets the item that was sent, whose
        // id went out as the form field id.
        ModleUtil.post("jifen/buy", UserToken.getDefault().getToken(), Object.class, new ToastCallBack<Object>() {
            @Override
            public void onGetData(Object result) {
                listener.onBuyYouHuiSuccess(data);
            }
        }, "id", data.getId());
    }

    private static class ToastCallBack<T> extends DataCallBack<T> {
        @Override
        public void onFail(int code, String errorMessage) {
            ToastManager.getInstance().showToast(errorMessage);
        }
    }
}
