/*
 * Provides a horizontal sort bar of four radio buttons: all, new, count and price. Each click
 * passes a position from 0 to 3 and a direction flag to the listener. Each flag holds the
 * direction that the next click on its button will report. Clicking a button reports its current
 * flag and then toggles it, except for "all", while the other flags are reset to true. The price
 * button also swaps its end icon between down and up, and every other button resets that icon to
 * down.
 */
package com.solnelix.bibo.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.solnelix.bibo.R;

public class WidgetypeSelect extends LinearLayout {
    /**
     * All flags start as true, so the first click on any button reports true.
     */
    private boolean descNew = true;
    private boolean descAll = true;
    private boolean descCount = true;
    private boolean descPrice = true;
    private OnItemSelecListener onItemSelecListener;

    public WidgetypeSelect(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_select, this);
        RadioButton rbAll = rootView.findViewById(R.id.rb_all);
        // Starts with "all" checked, which matches every flag being at its starting value.
        rbAll.setChecked(true);
        RadioButton rbNew = rootView.findViewById(R.id.rb_new);
        RadioButton rbCount = rootView.findViewById(R.id.rb_count);
        RadioButton rbPrice = rootView.findViewById(R.id.rb_price);
        Drawable priceDown = getResources().getDrawable(R.mipmap.ic_price_down);
        priceDown.setBounds(0, 0, priceDown.getMinimumWidth(), priceDown.getMinimumHeight());
        Drawable priceUp = getResources().getDrawable(R.mipmap.ic_price_up);
        priceUp.setBounds(0, 0, priceUp.getMinimumWidth(), priceUp.getMinimumHeight());
        // descAll is only ever set to true, so position 0 always reports true.
        rbAll.setOnClickListener(v -> {
            if (onItemSelecListener != null) {
                onItemSelecListener.onSelect(0, descAll);
            }
            descNew = true;
            descCount = true;
            descPrice = true;
            descAll = true;
            rbPrice.setCompoundDrawables(null, null, priceDown, null);
        });
        // Reports the flag before toggling it, so repeated clicks report true, false, true;
        // clicking any other button resets it to true.
        rbNew.setOnClickListener(v -> {
            if (onItemSelecListener != null) {
                onItemSelecListener.onSelect(1, descNew);
            }
            descNew = !descNew;
            descCount = true;
            descPrice = true;
            descAll = true;
            rbPrice.setCompoundDrawables(null, null, priceDown, null);
        });
        rbCount.setOnClickListener(v -> {
            if (onItemSelecListener != null) {
                onItemSelecListener.onSelect(2, descCount);
            }
            descCount = !descCount;
            descNew = true;
            descPrice = true;
            descAll = true;
            rbPrice.setCompoundDrawables(null, null, priceDown, null);
        });
        // A click that reports true shows the down icon and the next click reports false and shows
        // the up icon, so the icon matches the direction that was just reported.
        rbPrice.setOnClickListener(v -> {
            if (onItemSelecListener != null) {
                onItemSelecListener.onSelect(3, descPrice);
            }
            if (descPrice) {
                rbPrice.setCompoundDrawables(null, null, priceDown, null);
                descPrice = false;
            } else {
                rbPrice.setCompoundDrawables(null, null, priceUp, null);
                descPrice = true;
            }
            descNew = true;
            descCount = true;
            descAll = true;
        });
    }

    public OnItemSelecListener getOnItemSelecListener() {
        return onItemSelecListener;
    }

    public void setOnItemSelecListener(OnItemSelecListener onItemSelecListener) {
        this.onItemSelecListener = onItemSelecListener;
    }

    public interface OnItemSelecListener {
        void onSelect(int position, boolean desc);
    }
}
