package xyz.zenrino.xiaole.base.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service handed to the push SDK's initialize.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
