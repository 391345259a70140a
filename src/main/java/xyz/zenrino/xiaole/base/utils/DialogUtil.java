/*
 * Builds two kinds of dialog through fluent builders: a confirm dialog made with AlertDialog, with
 * default texts for its cancel and confirm buttons, and a custom dialog over a layout whose views
 * take click listeners. Both are created only through the static createBuilder methods, since the
 * constructors are private.
 */
package xyz.zenrino.xiaole.base.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtil {

    /**
     * A confirm dialog: content, a cancel button and a sure button that runs the sure listener.
     */
    public static class DialogBuilder {
        private final Context context;
        private String content;
        private String cancelText = "取消";
        private String sureText = "确定";
        private View.OnClickListener onSureListener;

        private DialogBuilder(Context context) {
            this.context = context;
        }

        public static DialogBuilder createBuilder(Context context) {
            return new DialogBuilder(context);
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DialogBuilder setSureText(String sureText) {
            this.sureText = sureText;
            return this;
        }

        public DialogBuilder setOnSureListener(View.OnClickListener onSureListener) {
            this.onSureListener = onSureListener;
            return this;
        }

        public Dialog build() {
            // The cancel button has no listener, so it only dismisses the dialog.
            return new AlertDialog.Builder(context).setMessage(content).setNegativeButton(cancelText, null)
                    .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without a sure listener the sure button only dismisses; with one,
                            // the listener gets the positive Button view.
                            if (onSureListener != null) {
                                onSureListener.onClick(((AlertDialog) dialog).getButton(which));
                            }
                        }
                    }).create();
        }
    }

    /**
     * A dialog over the given layout, whose views take clicks through setViewClick.
     */
    public static class CustomBuilder {
        private final Dialog dialog;

        /**
         * The layout is set at construction, so findViewById and setViewClick work right after
         * createBuilder.
         */
        private CustomBuilder(Context context, int layoutRes) {
            dialog = new Dialog(context);
            dialog.setContentView(layoutRes);
        }

        public static CustomBuilder createBuilder(Context context, int layoutRes) {
            return new CustomBuilder(context, layoutRes);
        }

        public View findViewById(int id) {
            return dialog.findViewById(id);
        }

        public CustomBuilder setViewClick(int id, View.OnClickListener listener) {
            // An id missing from the layout makes findViewById return null, so this call throws a
            // NullPointerException.
            findViewById(id).setOnClickListener(listener);
            return this;
        }

        public void show() {
            dialog.show();
        }
    }
}
