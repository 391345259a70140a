/*
 * Posts a push payload as a notification, using the context, icon and id from PushSettings, and
 * cancels a notification by id. Every post uses the same settings.notifyId, so a new message
 * replaces the previous notification instead of stacking.
 */
package xyz.zenrino.xiaole.base.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationPoster {

    /** Shows data as the push notification; its tap opens openClass with extra "pushData". */
    static void post(PushData data, Class<?> openClass) {
        PushSettings settings = PushSettings.pushSettings();
        Context context = settings.context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        // Notification channels exist from API 26 on. Creating the "push" channel on each post
        // keeps the builder's channel id valid.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, openClass).putExtra("pushData", data);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap opens the latest pushData.
        manager.notify(settings.notifyId, new NotificationCompat.Builder(context, "push")
                .setSmallIcon(settings.smallIcon)
                .setContentTitle(name)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
    }

    public static void cancel(Context context, int notifyId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notifyId);
    }
}
