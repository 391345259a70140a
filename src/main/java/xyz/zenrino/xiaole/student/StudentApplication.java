/*
 * Sets up app-wide singletons at process start: toasts, the model layer with its service base
 * address, the app context with code 2 and MainActivity, and a named route to MyTeachersActivity.
 */
package xyz.zenrino.xiaole.student;

import android.app.Application;

import xyz.zenrino.xiaole.AppContext;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.modle.ModleUtil;
import xyz.zenrino.xiaole.student.teacher.MyTeachersActivity;

public class StudentApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastManager.getInstance().init(this);
        ModleUtil.init(this,"https://service.example");
        AppContext.getAppContext().init(2,MainActivity.class);
        AppContext.getAppContext().registerActivity("homework_menu_activity", MyTeachersActivity.class);
    }



}
