/*
 * Builds its own content in the constructor: an icon above a label, centered. Selecting the tab
 * also selects both children, so drawables or color state lists that have a selected state change
 * with it.
 */
package xyz.zenrino.xiaole.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a SwitchWidget: an icon over a label, both following the tab's selected state.
 */
public class TabItem extends LinearLayout {

    private final ImageView img;
    private final TextView txt;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(img = new ImageView(context));
        addView(txt = new TextView(context));
    }

    public void setImg(int drawableRes) {
        img.setImageResource(drawableRes);
    }

    public void setTxt(String text) {
        txt.setText(text);
    }

    public void setTextColor(int colorStateListRes) {
        // Takes a color state list resource so that the label color can follow the selected state.
        txt.setTextColor(getResources().getColorStateList(colorStateListRes));
    }
}
