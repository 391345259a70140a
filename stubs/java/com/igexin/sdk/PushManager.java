package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK (not served on Maven Central).
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
    }

    public boolean bindAlias(Context context, String alias) {
        return true;
    }
}
