package xyz.zenrino.xiaole.base.push;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationPoster {

    public static void cancel(Context context, int notifyId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
    }
}
