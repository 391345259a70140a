package xyz.zenrino.xiaole.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, now or after a delay.
 */
public class TaskPool {

    private static final TaskPool pool = new TaskPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TaskPool myPool() {
        return pool;
    }

    public void postTaskOnMain(Runnable task) {
        mainHandler.post(task);
    }

    public void postTaskOnMainDelay(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
