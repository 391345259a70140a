package xyz.zenrino.xiaole.payment;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

import wallet.Wallet;
import xyz.zenrino.xiaole.modle.ModleUtil;

/**
 * Pays an order through the wallet; the result is posted on EventBus as a PayEvent.
 */
public class PaymentUI {

    public static void startPay(Activity activity, long orderId, long priceId, long couponId) {
        String order = "order_id=" + orderId + "&price_id=" + priceId + "&coupon_id=" + couponId;
        Wallet.pay(ModleUtil.url("pay/notify"), order, new Wallet.PayListener() {
            @Override
            public void onPayResult(boolean paid) {
                EventBus.getDefault().post(new PayEvent(paid ? 1 : 0));
            }
        });
    }
}
