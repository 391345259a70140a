package xyz.zenrino.xiaole.base.push;

import android.app.Activity;
import android.content.Context;

public class XLPushManager {

    private static final XLPushManager manager = new XLPushManager();
    private PushHandler pushHandler;
    private Class<? extends Activity> openClass;

    public static XLPushManager getPushManager() {
        return manager;
    }

    public void setPushHandler(PushHandler pushHandler) {
        this.pushHandler = pushHandler;
    }

    public void registerClass(Class<? extends Activity> openClass) {
        this.openClass = openClass;
    }

    public void init(Context context) {
    }
}
