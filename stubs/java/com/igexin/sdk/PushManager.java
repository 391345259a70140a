package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK and its server (not served on Maven Central): it talks to the app
 * by broadcasts of action "com.igexin.sdk.action." + package (extra "clientid" or "message").
 */
public class PushManager {

    private static final PushManager instance = new PushManager();
    private Context context;
    private String alias;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        this.context = context.getApplicationContext();
        context.startService(new Intent(context, serviceClass));
        // The client id arrives later, as from the network.
        final Intent cid = broadcast().putExtra("clientid", UUID.randomUUID().toString().replace("-", ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushManager.this.context.sendBroadcast(cid);
            }
        });
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public String getAlias() {
        return alias;
    }

    /** Plays Getui's server delivering a transmit message to the initialised app. */
    public void pushTransmission(byte[] payload) {
        context.sendBroadcast(broadcast().putExtra("message", new GTTransmitMessage(payload)));
    }

    private Intent broadcast() {
        return new Intent("com.igexin.sdk.action." + context.getPackageName()).setPackage(context.getPackageName());
    }
}
