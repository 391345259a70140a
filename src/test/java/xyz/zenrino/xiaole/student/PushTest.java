/*
 * Tests that push is bound to the logged-in user's alias only after the app holds its permissions,
 * and that pushed messages become notifications whose page depends on their type. PushManager is a
 * shared instance, so its alias is cleared before each test. The seeded user's alias is 10001.
 * Types 21 to 24 open teacher info, homework, homework, and no page.
 */
package xyz.zenrino.xiaole.student;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import xyz.zenrino.xiaole.base.push.PushService;
import xyz.zenrino.xiaole.homework.HomeworkActivity;
import xyz.zenrino.xiaole.student.teacher.TeacherInfoActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    static final String[] PERMS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    final PushManager push = PushManager.getInstance();

    @Before
    public void unbind() {
        push.bindAlias(app, null); // the stand-in outlives tests
    }

    @Test
    public void pushStartsOncePermissionsGranted() throws Exception {
        // Denied first, so the app has to ask through AndPermission's bridge activity.
        shadowOf(app).denyPermissions(PERMS);
        // Host: binds AndPermission's service, grants.
        Intent bind = new Intent(app.getPackageName() + ".andpermission.bridge").setPackage(app.getPackageName());
        // Robolectric cannot resolve this implicit bind intent by itself, so the bridge service's
        // binder is registered for it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, BridgeService.class),
                Robolectric.setupService(BridgeService.class).onBind(bind));
        startLoggedIn();
        BridgeActivity ask = next(BridgeActivity.class);
        assertNull(push.getAlias());
        shadowOf(app).grantPermissions(PERMS);
        // Request code 1 and a zeroed array, where 0 is PERMISSION_GRANTED for both permissions.
        ask.onRequestPermissionsResult(1, PERMS, new int[2]);
        waitFor(() -> "10001".equals(push.getAlias()));
    }

    @Test
    public void clientIdWithNoUserLoggedInBindsNothing() {
        // MainActivity runs with no user logged in, so no alias may be bound.
        start(MainActivity.class, new Intent(app, MainActivity.class));
        idle(0);
        assertNull(push.getAlias());
    }

    @Test
    public void pushBindsUserAndNotificationOpensPageOfType() throws Exception {
        startLoggedIn();
        waitFor(() -> "10001".equals(push.getAlias()));
        // Binding also starts PushService.
        assertTrue(shadowOf(app).getNextStartedService().filterEquals(new Intent(app, PushService.class)));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Class<?>[] pages = {TeacherInfoActivity.class, HomeworkActivity.class, HomeworkActivity.class, null};
        for (int i = 0; i < 4; i++) {
            // Type is 21 + i, giving 21, 22, 23, 24; bData holds teacher_id 7 as a nested string.
            push.pushTransmission(("{bType:" + (21 + i) + ",bData:'{teacher_id:7}'}").getBytes());
            idle(0);
            Notification n = shadowOf(nm).getNotification(PushDispatcher.notifyId);
            assertEquals(R.mipmap.ic_launcher, n.getSmallIcon().getResId());
            // Opens the notification's saved intent through MainActivity. The started page is
            // compared as class name plus teacher_id, e.g. the TeacherInfoActivity name followed
            // by 7; for type 24 nothing is started.
            start(MainActivity.class, shadowOf(n.contentIntent).getSavedIntent());
            Intent o = shadowOf(app).getNextStartedActivity();
            assertEquals(pages[i] == null ? null : pages[i].getName() + 7,
                    o == null ? null : o.getComponent().getClassName() + o.getLongExtra("teacher_id", 0));
            // Opening removes the notification, so each round starts without one.
            assertNull(shadowOf(nm).getNotification(PushDispatcher.notifyId));
        }
    }
}
