/*
 * Keeps the last known connection state and, on each connectivity broadcast, compares it with the
 * current one, calling the listener only on a change. startWatch records the starting state before
 * it registers the receiver. stopWatch must follow a startWatch, because unregistering a receiver
 * that is not registered throws.
 */
package xyz.zenrino.xiaole.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches connectivity and tells its listener when the network is lost and when it is back.
 */
public class NetWatchdog {

    private final Context context;
    private NetConnectedListener netConnectedListener;
    private boolean connected;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            boolean now = isConnected();
            // A repeated state is ignored: connected then connected calls nothing, while connected
            // then lost calls onNetUnConnected. The listener must be set by the time a change
            // arrives.
            if (now != connected) {
                if (now) {
                    // Always passes true.
                    netConnectedListener.onReNetConnected(true);
                } else {
                    netConnectedListener.onNetUnConnected();
                }
            }
            connected = now;
        }
    };

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.netConnectedListener = netConnectedListener;
    }

    public void startWatch() {
        connected = isConnected();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stopWatch() {
        context.unregisterReceiver(receiver);
    }

    private boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network counts as disconnected.
        return info != null && info.isConnected();
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }
}
