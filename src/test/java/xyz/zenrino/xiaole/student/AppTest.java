package xyz.zenrino.xiaole.student;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import xiaole.stub.XiaoleService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric, against the service stand-in started for each
 * test and named by the xiaole.service setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected XiaoleService service;
    protected ActivityController<MainActivity> main;
    protected Application app;

    @Before
    public void startService() throws Exception {
        service = new XiaoleService(0);
        System.setProperty("xiaole.service", "http://127.0.0.1:" + service.port() + "/");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
        app = RuntimeEnvironment.getApplication();
        // The host's part: the user grants what MainActivity asks for.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Lets the main looper's clock run by millis, then runs what is due. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until condition holds (answers from the service arrive on other threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle(10);
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Starts, as Android would, the next activity the app asked for; it must be of type cls. */
    protected <T extends Activity> T next(Class<T> cls) throws Exception {
        return nextController(cls).get();
    }

    protected <T extends Activity> ActivityController<T> nextController(Class<T> cls) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return start(cls, intent[0]);
    }

    /** Brings a screen back to the front, as when the screen it started closes. */
    protected static void comeBack(ActivityController<?> controller) {
        controller.pause().stop().restart().start().resume();
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The app from its launcher activity to the main screen, logged in with the seeded account. */
    protected MainActivity startLoggedIn() throws Exception {
        start(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        idle(2500);
        Activity advert = next(xyz.zenrino.xiaole.advert.AdvertActivity.class);
        idle(3000);
        Activity login = next(xyz.zenrino.xiaole.login.LoginActivity.class);
        type(login, R.id.phone, "13800000000");
        type(login, R.id.password, "123456");
        click(login, R.id.login);
        main = nextController(MainActivity.class);
        return main.get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
