/*
 * Keeps the application context from init so toasts can be shown from anywhere; showToast needs
 * init to have run first, because the context is null until then.
 */
package xyz.zenrino.xiaole.base.toastcompat;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {

    private static final ToastManager instance = new ToastManager();
    private Context context;

    public static ToastManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
