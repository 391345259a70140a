/*
 * Lets the user pay for a membership: on open it asks the presenter to create an order for the
 * group id in the intent. When the order returns, it builds one selectable row per period price
 * and per coupon, keeps the chosen rows in currentPrice and currentCoupon, and shows the period
 * price minus the coupon. The pay button hands the order id, price id and coupon id to PaymentUI.
 * A PayEvent with status 1, received over EventBus, closes the screen with RESULT_OK.
 */
package xyz.zenrino.xiaole.student.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.utils.DensityUtils;
import xyz.zenrino.xiaole.base.view.OnItemSelectedListener;
import xyz.zenrino.xiaole.modle.bean.Coupon;
import xyz.zenrino.xiaole.modle.bean.Goods;
import xyz.zenrino.xiaole.modle.bean.MemberBuy;
import xyz.zenrino.xiaole.modle.bean.MemberPage;
import xyz.zenrino.xiaole.modle.bean.MemberPrice;
import xyz.zenrino.xiaole.payment.PayEvent;
import xyz.zenrino.xiaole.payment.PaymentUI;
import xyz.zenrino.xiaole.student.R;

public class MemberBuyActivity extends BaseActivity implements IMemberView {

    private MemberPresenter memberPresenter;
    private MemberBuy memberBuy;
    private LinearLayout timeContainer;
    private LinearLayout timeLayout;
    /**
     * The selected period row; once set it stays set, since period rows can't be unselected by a
     * tap.
     */
    private TimeCouponItem currentPrice;
    /**
     * The selected coupon row, or null when the user has tapped it off or the order has no
     * coupons.
     */
    private TimeCouponItem currentCoupon;
    private LinearLayout couponContainer;
    private LinearLayout couponLayout;
    private TextView priceTxt;
    private TextView payBtn;
    /**
     * -1 when the intent carries no group_id; passed on unchanged to createOrder.
     */
    private long groupId;

    @Override
    protected void initData(Intent intent) {
        groupId = intent.getLongExtra("group_id",-1);
        // Uses memberPresenter, which is created in initView, so initView must have run first.
        memberPresenter.createOrder(groupId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so payment results reach this screen only
        // while it lives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent payEvent) {
        // Any other status leaves the screen open for another try.
        if (payEvent.payStatus == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        timeContainer = findViewById(R.id.time_container);
        timeLayout = findViewById(R.id.time_layout);
        couponContainer = findViewById(R.id.coupon_container);
        couponLayout = findViewById(R.id.coupon_layout);
        priceTxt = findViewById(R.id.price);
        payBtn = findViewById(R.id.to_pay);

        memberPresenter = new MemberPresenter(this);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until an order has been created; -1 is sent for a missing period
                // or coupon.
                if (memberBuy != null) {
                    long p = -1;
                    if (currentPrice != null) {
                        p = currentPrice.price.getId();
                    }
                    long c = -1;
                    if (currentCoupon != null) {
                        c = currentCoupon.coupon.getId();
                    }
                    PaymentUI.startPay(MemberBuyActivity.this, memberBuy.getOrderId(), p, c);
                }
            }
        });
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_member_buy;
    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showPage(MemberPage memberPage) {

    }

    @Override
    public void showGoods(List<Goods> goodsList) {

    }

    @Override
    public void showOrderCreate(MemberBuy memberBuy) {
        this.memberBuy = memberBuy;
        List<Coupon> coupons = memberBuy.getCoupons();
        List<MemberPrice> prices = memberBuy.getPrices();
        if (coupons != null && coupons.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponContainer.removeAllViews();
            // Cleared before the rows are built, so the first row's selection below becomes the
            // only chosen coupon.
            currentCoupon = null;
            for (int i = 0; i < coupons.size(); i++) {
                Coupon coupon = coupons.get(i);
                TimeCouponItem timeCouponItem = new TimeCouponItem(this);
                timeCouponItem.setCoupon(coupon);
                // Only coupon rows can be tapped off; period rows keep canCancel false.
                timeCouponItem.setCanCancel(true);
                timeCouponItem.setOnItemSelectedListener(new OnItemSelectedListener<TimeCouponItem>() {
                    @Override
                    public void onItemSelected(TimeCouponItem view) {
                        if (currentCoupon != null) {
                            // This fires onItemUnSelected for the old row while it is still
                            // current, which clears currentCoupon and reprices; the new row is
                            // then stored and priced again.
                            currentCoupon.setSelected(false);
                        }
                        currentCoupon = view;
                        freshPrice();
                    }

                    @Override
                    public void onItemUnSelected(TimeCouponItem view) {
                        if (view == currentCoupon) {
                            currentCoupon = null;
                        }
                        freshPrice();
                    }
                });
                // The listener is attached first, so this selection runs it at once and sets
                // currentCoupon while the rows are still being built.
                if (i == 0) {
                    timeCouponItem.setSelected(true);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A 15dp gap between rows, converted to pixels.
                lp.bottomMargin = DensityUtils.dip2px(this, 15);
                couponContainer.addView(timeCouponItem, lp);
            }

        } else {
            couponLayout.setVisibility(View.GONE);
            couponContainer.removeAllViews();
        }
        if (prices != null && prices.size() > 0) {
            // Unlike coupons, currentPrice is not cleared first; selecting the first new row
            // deselects any earlier one through the listener.
            timeContainer.removeAllViews();
            timeLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < prices.size(); i++) {
                MemberPrice memberPrice = prices.get(i);
                TimeCouponItem timeCouponItem = new TimeCouponItem(this);
                timeCouponItem.setPrice(memberPrice);
                timeCouponItem.setOnItemSelectedListener(new OnItemSelectedListener<TimeCouponItem>() {
                    @Override
                    public void onItemSelected(TimeCouponItem view) {
                        if (currentPrice != null) {
                            currentPrice.setSelected(false);
                        }
                        currentPrice = view;
                        freshPrice();
                    }

                    @Override
                    public void onItemUnSelected(TimeCouponItem view) {

                    }
                });
                if (i == 0) {
                    timeCouponItem.setSelected(true);
                }

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = DensityUtils.dip2px(this, 15);
                timeContainer.addView(timeCouponItem, lp);
            }
        } else {
            timeLayout.setVisibility(View.GONE);
            timeContainer.removeAllViews();
        }
        // Prices once more after both lists are built, covering the case where neither list has
        // rows.
        freshPrice();
    }

    /**
     * The period price is in yuan and the coupon discount in hundredths, so a price of 30 with a
     * discount of 500 shows 30 - 5.0 = 25.0. Pay is enabled only for a result above zero, so no
     * chosen period, or a coupon covering the whole price, disables it.
     */
    private void freshPrice() {
        float price = 0;
        if (currentPrice != null) {
            price = currentPrice.getPrice().getPrice();
        }
        if (currentCoupon != null) {
            price -= currentCoupon.getCoupon().getDiscount() / 100d;
        }
        priceTxt.setText(price + "");
        if (price > 0) {
            payBtn.setEnabled(true);
        } else {
            payBtn.setEnabled(false);
        }
    }

    @Override
    public void onFail(int code, String message) {

    }

    /**
     * One selectable row that shows either a coupon or a period price. Every setSelected call, by
     * a tap or by code, is mirrored onto the inner root view and reported to the listener.
     */
    class TimeCouponItem extends FrameLayout {

        private TextView txtRight;
        private TextView txtLeft;
        private OnItemSelectedListener<TimeCouponItem> onItemSelectedListener;
        private Coupon coupon;
        private MemberPrice price;
        /**
         * When false, tapping a selected row does nothing.
         */
        private boolean canCancel;

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        public Coupon getCoupon() {
            return coupon;
        }

        public MemberPrice getPrice() {
            return price;
        }

        private View root;


        public void setOnItemSelectedListener(OnItemSelectedListener<TimeCouponItem> onItemSelectedListener) {
            this.onItemSelectedListener = onItemSelectedListener;
        }

        public TimeCouponItem(@NonNull Context context) {
            super(context);
            init(context);
        }

        public TimeCouponItem(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public TimeCouponItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            // Inflates the row layout into this frame; setCoupon and setPrice rely on the text
            // views found here.
            inflate(context, R.layout.item_time_coupon, this);
            txtRight = findViewById(R.id.txt_right);
            txtLeft = findViewById(R.id.txt_left);
            root = findViewById(R.id.root);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap selects an unselected row, and unselects a selected one only when
                    // canCancel is set.
                    if (!isSelected()) {
                        setSelected(true);
                    } else {
                        if (canCancel) {
                            setSelected(false);
                        }
                    }
                }
            });
        }

        public void setCoupon(Coupon coupon) {
            this.coupon = coupon;
            // Coupon rows show only the amount, on the left.
            txtRight.setVisibility(GONE);
            // Converts hundredths to yuan, rounded half-up to two places. For example, 1234
            // becomes 12.34.
            double discount = new BigDecimal(coupon.getDiscount() / 100d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            txtLeft.setText(discount+"元");
        }

        public void setPrice(MemberPrice price) {
            this.price = price;
            // Period rows show the month count on the left and the price with a currency sign on
            // the right.
            txtLeft.setText(price.getNumber() + "个月");
            txtRight.setText("¥" + price.getPrice());
        }

        @Override
        public void setSelected(boolean selected) {
            // The base state is set first, so isSelected already holds the new value when the
            // listener runs.
            super.setSelected(selected);
            root.setSelected(selected);
            // Fires even when the state does not change, such as selecting an already selected
            // row.
            if (onItemSelectedListener != null) {
                if (selected) {
                    onItemSelectedListener.onItemSelected(this);
                } else {
                    onItemSelectedListener.onItemUnSelected(this);
                }
            }
        }
    }
}
