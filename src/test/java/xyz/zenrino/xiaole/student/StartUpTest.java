/*
 * Tests app start: the splash screen with the application class, the path through the advert to
 * login and then main, the advert's images, and the login form's checks. The idle times give the
 * splash and the advert their delays before the next screen is expected. The seeded account logs
 * in with the shown phone and password, and any other password is refused.
 */
package xyz.zenrino.xiaole.student;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;

import xyz.zenrino.xiaole.advert.AdvertActivity;
import xyz.zenrino.xiaole.login.LoginActivity;
import xyz.zenrino.xiaole.modle.UserToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppTest {

    @Test
    public void splashShowsWithTheApplication() {
        Activity splash = start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        assertTrue(app instanceof StudentApplication);
        assertTrue(splash.findViewById(R.id.drawable).isShown());
    }

    @Test
    public void splashAdvertLoginReachMainWithTheUserKept() throws Exception {
        startLoggedIn();
        assertEquals("小乐同学", UserToken.getDefault().getUser().getNickName());
        // The token is written to the "user_token" preferences, not only held in memory.
        assertTrue(app.getSharedPreferences("user_token", 0).getString("token", null) != null);
    }

    @Test
    public void advertShowsItsImagesAndAFailedRequestGoesToLogin() throws Exception {
        start(SplashActivity.class, new Intent(app, SplashActivity.class));
        idle(2500);
        LinearLayout images = (LinearLayout) next(AdvertActivity.class).findViewById(R.id.advert_container);
        // The advert container holds three children, the third an image.
        assertEquals(3, images.getChildCount());
        assertTrue(images.getChildAt(2) instanceof ImageView);
        // With the service stopped, the splash still moves on, this time straight to login.
        service.stop();
        start(SplashActivity.class, new Intent(app, SplashActivity.class));
        idle(2500);
        next(LoginActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        Activity login = start(LoginActivity.class, new Intent(app, LoginActivity.class)).get();
        click(login, R.id.login);
        waitForToast("请输入手机号");
        type(login, R.id.phone, "13800000000");
        click(login, R.id.login);
        waitForToast("请输入密码");
        type(login, R.id.password, "654321");
        click(login, R.id.login);
        waitForToast("手机号或密码错误");
        // None of the refused attempts opens another screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
