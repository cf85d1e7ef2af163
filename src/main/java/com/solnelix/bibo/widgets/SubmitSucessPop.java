/*
 * Shows a fixed 254dp square popup in the centre of the activity, with a label that reports the
 * points deducted. Outside touches do not dismiss it, and the activity window is dimmed while it
 * is shown. Calling show() dims the window, registers a dismiss listener that restores full
 * opacity, and then shows the popup unless it is already showing.
 */
package com.solnelix.bibo.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelix.bibo.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SubmitSucessPop extends PopupWindow {
    private Activity activity;

    @SuppressLint("SetTextI18n")
    public SubmitSucessPop(Activity activity, String points) {
        // Inflated with no parent, so the popup window sizes it to the values set below.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_submitsucess, null);
        //设置外部不可点击
        this.setOutsideTouchable(false);
        this.setContentView(contentView);
        //根据分辨率像素（dp）设置
        this.setWidth(UIUtil.dip2px(activity, 254));
        this.setHeight(UIUtil.dip2px(activity, 254));
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        this.activity = activity;
        TextView tvReduce = contentView.findViewById(R.id.tv_reduce);
        // The points string is added directly after the label with no separator or formatting.
        tvReduce.setText("扣除积分"+points);
    }

    /**
     * The window is dimmed before the isShowing check, so calling this while the popup is already
     * open still reapplies the 70% alpha.
     */
    public void show() {
        View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        windowAlpha();
        setOnDismissListener(() -> {
            windowNormal();
        });
        if (this.isShowing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {//7.0 以上
            Rect rect = new Rect();
            rootView.getGlobalVisibleRect(rect);
            this.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } else {
            if (rootView != null) {
                this.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            }
        }
    }


    /**
     * Sets the whole activity window to 70% opacity; windowNormal, called from the dismiss
     * listener, puts it back to 1.
     */
    private void windowAlpha() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);
    }

    private void windowNormal() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
