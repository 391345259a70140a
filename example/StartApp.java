/*
 * Runs the app's screens one after another on Robolectric against a local XiaoleService and prints
 * what each one shows. main runs run as a JUnit test and turns its result into the exit status.
 * run takes the launcher intent from the package manager and sets up each activity. It then
 * advances the main looper until that screen starts another, and prints the screen through print.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import xiaole.stub.XiaoleService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as the host, against the service stand-in: the
 * application and launcher activity from the manifest, then each activity a screen starts, printing
 * each screen's visible text. Not a test; see the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only when the run succeeded, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        XiaoleService service = new XiaoleService(0);
        // The property is set before the first activity is built, so anything that reads it during
        // startup already sees the local address.
        System.setProperty("xiaole.service", "http://127.0.0.1:" + service.port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            intent = null;
            // Waits at most 100 rounds of 100 ms looper time, 10 s in all; a start delayed by 3000
            // ms shows up in round 30. The real sleep gives other threads time to post their
            // results. When nothing starts, intent stays null and the outer loop ends after this
            // screen is printed.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
            // The screen is printed only after the wait, so it shows the state after its posted
            // work has run.
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }
        service.stop();
    }

    /**
     * Walks the tree depth first; a shown TextView prints its text, or its hint in brackets when
     * the text is empty.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0 || text.getHint() != null) {
                System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
