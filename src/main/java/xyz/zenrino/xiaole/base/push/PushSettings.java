/*
 * Holds one shared set of push settings that NotificationPoster reads. init must run before a
 * post, because the context and small icon come only from here; notifyId stays 0 until it is set.
 */
package xyz.zenrino.xiaole.base.push;

import android.content.Context;

public class PushSettings {

    private static final PushSettings settings = new PushSettings();
    Context context;
    int smallIcon;
    int notifyId;
    String userId;

    public static PushSettings pushSettings() {
        return settings;
    }

    public void init(Context context, int smallIcon) {
        this.context = context;
        this.smallIcon = smallIcon;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
