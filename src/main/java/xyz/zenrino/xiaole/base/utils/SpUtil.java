package xyz.zenrino.xiaole.base.utils;

import android.content.Context;

public class SpUtil {

    private static final String SP_NAME = "xiaole";

    /**
     * True until the student app has been started once on this install.
     */
    public static boolean loadStudentFirst(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean("student_first", true);
    }
}
