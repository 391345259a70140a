package xyz.zenrino.xiaole.base.utils;

import android.content.Context;

/**
 * Watches connectivity and tells its listener when the network is lost and when it is back.
 */
public class NetWatchdog {

    private final Context context;
    private NetConnectedListener netConnectedListener;

    public NetWatchdog(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.netConnectedListener = netConnectedListener;
    }

    public void startWatch() {
    }

    public void stopWatch() {
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }
}
