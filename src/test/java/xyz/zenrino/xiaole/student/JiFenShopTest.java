/*
 * Tests the points shop, opened from the user tab. Offers load against the seeded balance of 800,
 * buying deducts from it, and an offer costing more than the balance cannot be bought. The first
 * offer costs 300, since buying it leaves 500, and the second costs 800, so it becomes
 * unaffordable after that purchase. The second test repeats the purchase in a short window where
 * fewer rows are laid out.
 */
package xyz.zenrino.xiaole.student;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import xyz.zenrino.xiaole.student.jifenshop.JiFenShopActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JiFenShopTest extends AppTest {

    private JiFenShopActivity openShop() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_user);
        click(main, R.id.layout_jifen);
        return next(JiFenShopActivity.class);
    }

    @Test
    public void offersFollowTheBalanceAndBuyingDeducts() throws Exception {
        JiFenShopActivity shop = openShop();
        TextView balance = (TextView) shop.findViewById(R.id.jifen);
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.jifen_recycler_view);
        // Rows and balance arrive from the service on other threads, so both are polled together.
        waitFor(() -> list.getChildCount() == 3 && balance.getText().toString().equals("800"));
        assertEquals("800积分", ((TextView) list.getChildAt(1).findViewById(R.id.jifen_price)).getText());
        assertTrue(list.getChildAt(1).findViewById(R.id.jifen_change).isClickable());
        assertFalse(list.getChildAt(2).findViewById(R.id.jifen_change).isClickable());
        // performClick runs the listener even on a non-clickable view, so this checks the shortage
        // toast and not just the disabled look.
        list.getChildAt(2).findViewById(R.id.jifen_change).performClick();
        waitForToast("积分不足");
        list.getChildAt(0).findViewById(R.id.jifen_change).performClick();
        waitFor(() -> balance.getText().toString().equals("500"));
        // 500 left after the 300 purchase is below the second offer's 800, so that row turns
        // unclickable.
        assertFalse(list.getChildAt(1).findViewById(R.id.jifen_change).isClickable());
        shop.finish();
        // A fresh shop built from the same intent must show 500, so the deduction comes from the
        // service and is not only on screen.
        TextView again = (TextView) start(JiFenShopActivity.class, shop.getIntent()).get().findViewById(R.id.jifen);
        waitFor(() -> again.getText().toString().equals("500"));
    }

    @Test
    @Config(qualifiers = "h240dp") // a half-height window, as in split screen: not every offer is bound
    public void buyingInAShortWindow() throws Exception {
        JiFenShopActivity shop = openShop();
        TextView balance = (TextView) shop.findViewById(R.id.jifen);
        RecyclerView list = (RecyclerView) shop.findViewById(R.id.jifen_recycler_view);
        // At this height only two rows are laid out, so the wait is for two children.
        waitFor(() -> list.getChildCount() == 2 && balance.getText().toString().equals("800"));
        list.getChildAt(0).findViewById(R.id.jifen_change).performClick();
        // Checked right after the click, before the new balance arrives.
        assertTrue(list.getChildAt(0).findViewById(R.id.jifen_change).isClickable());
        waitFor(() -> balance.getText().toString().equals("500"));
    }
}
