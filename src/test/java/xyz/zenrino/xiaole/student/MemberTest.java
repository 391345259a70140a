/*
 * Tests the membership page and purchase for the seeded account, which starts with no membership
 * and two coupons. The purchase screen shows 25.0 for one month. Tapping coupons changes the price
 * and can disable paying. Wallet.setPays decides whether payment goes through, and the @After sets
 * it back to refusing. A second test calls MemberPresenter directly with its own view and records
 * what reaches it, in order.
 */
package xyz.zenrino.xiaole.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import wallet.Wallet;
import xyz.zenrino.xiaole.modle.bean.Goods;
import xyz.zenrino.xiaole.modle.bean.MemberBuy;
import xyz.zenrino.xiaole.modle.bean.MemberPage;
import xyz.zenrino.xiaole.student.member.IMemberView;
import xyz.zenrino.xiaole.student.member.MemberBuyActivity;
import xyz.zenrino.xiaole.student.member.MemberPageActivity;
import xyz.zenrino.xiaole.student.member.MemberPresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberTest extends AppTest {

    /**
     * Wallet's setting is set through a static call, so it is reset after each test and the next
     * one starts with payment refused.
     */
    @After
    public void walletAsItComes() {
        Wallet.setPays(false);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int container, int index) {
        return ((LinearLayout) activity.findViewById(container)).getChildAt(index);
    }

    private MemberPageActivity memberPage() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_user);
        click(main, R.id.layout_member);
        MemberPageActivity page = next(MemberPageActivity.class);
        // The page counts as loaded once the coupon count shows two.
        waitFor(() -> text(page, R.id.coupon_count).equals("优惠券：2张"));
        return page;
    }

    @Test
    public void buyingTheSuperTierWithTheWalletPaidShowsIt() throws Exception {
        MemberPageActivity page = memberPage();
        assertEquals("未开通会员", text(page, R.id.member_class));
        assertEquals("普通会员：每月四节课", text(page, R.id.normal_des));
        assertEquals("超级会员：不限课时", text(page, R.id.super_desc));
        click(page, R.id.super_btn);
        MemberBuyActivity buy = next(MemberBuyActivity.class);
        waitFor(() -> text(buy, R.id.price).equals("25.0"));
        assertEquals("1个月", ((TextView) row(buy, R.id.time_container, 0).findViewById(R.id.txt_left)).getText());
        // Tapping the first coupon row moves the price from 25.0 to 30.0.
        row(buy, R.id.coupon_container, 0).performClick();
        assertEquals("30.0", text(buy, R.id.price));
        row(buy, R.id.coupon_container, 1).performClick();
        // With the second coupon row tapped, the pay button is disabled.
        assertFalse(buy.findViewById(R.id.to_pay).isEnabled());
        row(buy, R.id.coupon_container, 0).performClick();
        assertEquals("25.0", text(buy, R.id.price));
        // Payment is refused here, so after the fixed sleep and idle the screen must still be
        // open.
        click(buy, R.id.to_pay);
        Thread.sleep(500);
        idle(10);
        assertFalse(buy.isFinishing());
        // Payment now goes through, so the screen finishes with RESULT_OK.
        Wallet.setPays(true);
        click(buy, R.id.to_pay);
        waitFor(buy::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        // Robolectric does not return a finished activity's result to its caller by itself, so the
        // test delivers it to the page.
        shadowOf(page).receiveResult(buy.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> text(page, R.id.member_class).equals("超级会员"));
        assertEquals("使用中", text(page, R.id.super_btn));
        // While the super tier is active, neither tier's button can be pressed.
        assertFalse(page.findViewById(R.id.super_btn).isEnabled() || page.findViewById(R.id.normal_btn).isEnabled());
        assertTrue(text(page, R.id.expire_date).startsWith("有效期：20"));
        // The coupon count drops from two to one after the paid purchase.
        assertEquals("优惠券：1张", text(page, R.id.coupon_count));
    }

    @Test
    public void storeGoodsAndAnUnknownCouponReachTheView() throws Exception {
        // Called only for the logged-in session and the loaded page; the returned page is not
        // used.
        memberPage();
        List<Object> seen = new ArrayList<>();
        // The view records the first goods name and any failure message, in arrival order.
        MemberPresenter presenter = new MemberPresenter(new IMemberView() {
            public void showPage(MemberPage memberPage) {
            }

            public void showGoods(List<Goods> goodsList) {
                seen.add(goodsList.get(0).getName());
            }

            public void showOrderCreate(MemberBuy memberBuy) {
            }

            public void onFail(int code, String message) {
                seen.add(message);
            }

            public void showErrorPage() {
            }
        });
        presenter.storeList();
        // Waited on before couponBuy, so the goods name is always the first entry.
        waitFor(() -> seen.size() == 1);
        // Coupon id 99 is unknown to the service, so its refusal message arrives through onFail.
        presenter.couponBuy(99);
        waitFor(() -> seen.size() == 2);
        assertEquals("[五元优惠券, 优惠券不存在]", seen.toString());
    }
}
