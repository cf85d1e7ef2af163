package com.mrxmgd.baselib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnelix.bibo.R;

/**
 * A bottom-tab button: an icon above a text. The layout gives them with the standard attributes
 * android:src (icon), android:text and android:textColor. setSelected(boolean) marks the checked
 * tab and passes the state on to the icon and the text, so state-list drawables and colours
 * (state_selected) show it.
 */
public class MTabView extends LinearLayout {

    /** Sorted by attribute id, as obtainStyledAttributes requires: textColor, src, text. */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.src, android.R.attr.text};

    public MTabView(Context context) {
        this(context, null);
    }

    public MTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.baselib_tab_view, this, true);
        ImageView icon = (ImageView) findViewById(R.id.baselib_tab_icon);
        TextView text = (TextView) findViewById(R.id.baselib_tab_text);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        Drawable drawable = a.getDrawable(1);
        if (drawable != null) {
            icon.setImageDrawable(drawable);
        }
        text.setText(a.getText(2));
        ColorStateList color = a.getColorStateList(0);
        if (color != null) {
            text.setTextColor(color);
        }
        a.recycle();
    }
}
