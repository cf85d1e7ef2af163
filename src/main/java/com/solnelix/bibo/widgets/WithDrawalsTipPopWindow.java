/*
 * Creates a popup from the withdrawal tip layout and sizes it to fit its content. Outside touches
 * can dismiss it, and it has a transparent background. It has no show method of its own, so the
 * caller positions it with the standard PopupWindow show calls.
 */
package com.solnelix.bibo.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solnelix.bibo.R;

public class WithDrawalsTipPopWindow extends PopupWindow {

    @SuppressLint("InflateParams")
    public WithDrawalsTipPopWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_withdrawals_tip, null);
        //设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        // WRAP_CONTENT in both directions lets the inflated layout decide the popup's size.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
    }
}
