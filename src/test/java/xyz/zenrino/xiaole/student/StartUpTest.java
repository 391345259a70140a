package xyz.zenrino.xiaole.student;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import xyz.zenrino.xiaole.login.LoginActivity;
import xyz.zenrino.xiaole.modle.UserToken;

import static org.junit.Assert.assertEquals;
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
        MainActivity main = startLoggedIn();
        assertEquals("小乐同学", UserToken.getDefault().getUser().getNickName());
        assertTrue(app.getSharedPreferences("user_token", 0).getString("token", null) != null);
    }
}
