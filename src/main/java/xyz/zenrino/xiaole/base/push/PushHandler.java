/*
 * Receives push events: transmit messages and client ids, which XLPushManager's receiver forwards,
 * and notification arrivals and clicks.
 */
package xyz.zenrino.xiaole.base.push;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public interface PushHandler {

    void onReceiveMessage(GTTransmitMessage gtTransmitMessage);

    void onCid(String cid);

    void onNotificationClicked(GTNotificationMessage gtNotificationMessage);

    void onNotificationArrived(GTNotificationMessage gtNotificationMessage);
}
