package xyz.zenrino.xiaole;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps what the hosting app tells the shared modules: its type, its main screen and the screens
 * it registers under a key.
 */
public class AppContext {

    private static final AppContext appContext = new AppContext();
    private int appType;
    private Class<? extends Activity> mainClass;
    private final Map<String, Class<? extends Activity>> activities = new HashMap<>();

    public static AppContext getAppContext() {
        return appContext;
    }

    public void init(int appType, Class<? extends Activity> mainClass) {
        this.appType = appType;
        this.mainClass = mainClass;
    }

    public void registerActivity(String key, Class<? extends Activity> activity) {
        activities.put(key, activity);
    }

    public Class<? extends Activity> getActivity(String key) {
        return activities.get(key);
    }

    public int getAppType() {
        return appType;
    }

    public Class<? extends Activity> getMainClass() {
        return mainClass;
    }
}
