/*
 * Robolectric runs of the student app after the seeded login. Switching tabs shows one page per
 * tab and reuses it, and the user page opens the settings and invite screens. Changing the gender
 * or nickname is kept and shown on the info screen, a reopened info screen and the user page. A
 * blank nickname is refused.
 */
package xyz.zenrino.xiaole.student;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import xyz.zenrino.xiaole.homework.HomeWorkFragment;
import xyz.zenrino.xiaole.invite.InviteActivity;
import xyz.zenrino.xiaole.puku.PuKuFragment;
import xyz.zenrino.xiaole.settings.SettingsActivity;
import xyz.zenrino.xiaole.student.user.UserFragment;
import xyz.zenrino.xiaole.student.user.UserInfoActivity;
import xyz.zenrino.xiaole.userinfo.UserInfoTextEditActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class UserTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The first fragment that is not hidden, or null when all are; the tests take it for the page
     * on show.
     */
    private Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirPagesEachCreatedOnce() throws Exception {
        MainActivity main = startLoggedIn();
        Fragment puku = shown(main);
        assertTrue(puku instanceof PuKuFragment);
        click(main, R.id.tab_homework);
        assertTrue(shown(main) instanceof HomeWorkFragment);
        click(main, R.id.tab_user);
        assertTrue(shown(main) instanceof UserFragment);
        click(main, R.id.tab_puku);
        // The very same instance comes back, so returning to a tab does not build its page again.
        assertSame(puku, shown(main));
        // The recorder tab changes neither the page nor the selection, as the next two checks
        // show.
        click(main, R.id.tab_recorder);
        assertSame(puku, shown(main));
        assertTrue(main.findViewById(R.id.tab_puku).isSelected());
        assertFalse(main.findViewById(R.id.tab_recorder).isSelected());
        // Page 3 is the user page; showing it from code must also move the tab selection, and idle
        // lets posted work run first.
        main.showPage(3);
        idle(10);
        assertTrue(shown(main) instanceof UserFragment && main.findViewById(R.id.tab_user).isSelected());
    }

    @Test
    public void userPageOpensItsScreens() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_user);
        assertEquals("小乐同学", text(main, R.id.user_name));
        click(main, R.id.settings_layout);
        assertEquals("设置", text(next(SettingsActivity.class), R.id.title));
        click(main, R.id.layout_invite);
        assertEquals("邀请好友", text(next(InviteActivity.class), R.id.title));
    }

    @Test
    public void genderAndNicknameAreSavedAndShown() throws Exception {
        MainActivity main = startLoggedIn();
        click(main, R.id.tab_user);
        click(main, R.id.user_layout);
        ActivityController<UserInfoActivity> info = nextController(UserInfoActivity.class);
        Thread.sleep(500); // the pages' own refresh of the user lands first
        idle(10);
        click(info.get(), R.id.layout_gender);
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_girl).performClick();
        waitForToast("修改成功");
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.girl_icon).isSelected());
        // The shown gender has a leading space, so the text is compared with it.
        waitFor(() -> text(info.get(), R.id.gender).equals(" 女"));
        // A new info screen built from the same intent must read the changed gender too, not just
        // the screen that made the change.
        UserInfoActivity reopened = start(UserInfoActivity.class, info.get().getIntent()).get();
        waitFor(() -> text(reopened, R.id.gender).equals(" 女"));

        click(info.get(), R.id.layout_nick);
        UserInfoTextEditActivity edit = next(UserInfoTextEditActivity.class);
        assertEquals("小乐同学", text(edit, R.id.edit_text));
        // A nickname of a single space counts as empty: a toast appears and the edit screen stays
        // open.
        type(edit, R.id.edit_text, " ");
        click(edit, R.id.save);
        waitForToast("内容不能为空");
        assertFalse(edit.isFinishing());
        type(edit, R.id.edit_text, "乐乐");
        click(edit, R.id.save);
        waitFor(edit::isFinishing);
        // Both screens were built before the change, so once resumed they must show the new
        // nickname.
        comeBack(info);
        assertEquals("乐乐", text(info.get(), R.id.nick));
        comeBack(this.main);
        assertEquals("乐乐", text(main, R.id.user_name));
    }
}
