/*
 * Registers a broadcast receiver for the push SDK's package-specific action and routes its
 * intents. An intent with no message carries the client id for the handler. An intent with a
 * message goes to the handler, and when its payload parses as PushData it becomes a notification
 * that opens the registered class. The receiver reads the handler and class when a broadcast
 * arrives, so both must be set by then.
 */
package xyz.zenrino.xiaole.base.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.igexin.sdk.message.GTTransmitMessage;

public class XLPushManager {

    private static final XLPushManager manager = new XLPushManager();
    private PushHandler pushHandler;
    private Class<? extends Activity> openClass;
    private Context context;

    public static XLPushManager getPushManager() {
        return manager;
    }

    public void setPushHandler(PushHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public void registerClass(Class<? extends Activity> openClass) {
        this.openClass = openClass;
    }

    /** Receives the push SDK's client id and transmit messages; once per application context. */
    public void init(Context context) {
        // A repeat call with the same context returns here, so the receiver is not registered
        // twice; a different context registers another receiver.
        if (this.context == context) {
            return;
        }
        this.context = context;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                GTTransmitMessage message = (GTTransmitMessage) intent.getSerializableExtra("message");
                if (message == null) {
                    pushHandler.onCid(intent.getStringExtra("clientid"));
                    return;
                }
                pushHandler.onReceiveMessage(message);
                PushData data;
                try {
                    data = JSON.parseObject(message.getPayload(), PushData.class);
                } catch (JSONException e) {
                    return;
                }
                if (data != null) {
                    NotificationPoster.post(data, openClass);
                }
            }
        }, new IntentFilter("com.igexin.sdk.action." + context.getPackageName()));
    }
}
