package xyz.zenrino.xiaole.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A bar of TabItem children. A tap selects a tab and reports its index; the first tab is selected
 * and reported as soon as the listener is set.
 */
public class SwitchWidget extends LinearLayout {

    private OnSwitchedListener onSwitchedListener;

    public SwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(index);
                }
            });
        }
    }

    public void setOnSwitchedListener(OnSwitchedListener onSwitchedListener) {
        this.onSwitchedListener = onSwitchedListener;
        select(0);
    }

    /**
     * Only moves the selection; the listener is not told.
     */
    public void setItemSelected(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    private void select(int index) {
        setItemSelected(index);
        if (onSwitchedListener != null) {
            onSwitchedListener.onItemSelected(index);
        }
    }

    public interface OnSwitchedListener {
        void onItemSelected(int index);
    }
}
