package xyz.zenrino.xiaole.payment;

import android.app.Activity;

public class PaymentUI {

    public static void startPay(Activity activity, long orderId, long priceId, long couponId) {
    }
}
