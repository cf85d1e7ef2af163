/*
 * Shows a centred 254dp confirmation popup whose message and top icon depend on isCancel: one
 * version asks about cancelling an order and the other asks about going ahead with a trade.
 * Outside touches can dismiss it, and the activity window is dimmed while it is shown. show() dims
 * the window, sets a dismiss listener that restores full opacity, and then shows the popup unless
 * it is already showing.
 */
package com.solnelix.bibo.widgets;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class TransactionPop extends PopupWindow {
    private Activity activity;

    @SuppressLint("SetTextI18n")
    public TransactionPop(Activity activity, boolean isCancel) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_transaction, null);
        // setCompoundDrawables draws each drawable at its own bounds, so both icons get bounds
        // from their minimum size before use.
        Drawable cancel = activity.getResources().getDrawable(R.mipmap.ic_yiquxiao);
        cancel.setBounds(0, 0, cancel.getMinimumWidth(), cancel.getMinimumHeight());
        Drawable trade = activity.getResources().getDrawable(R.mipmap.ic_lingdang);
        trade.setBounds(0, 0, trade.getMinimumWidth(), trade.getMinimumHeight());
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        // The chosen icon goes in the top slot, so it sits above the message text.
        if (isCancel) {
            tvTip.setText("您确定要取消订单吗？");
            tvTip.setCompoundDrawables(null, cancel, null, null);
        } else {
            tvTip.setText("您确定要进行交易吗？");
            tvTip.setCompoundDrawables(null, trade, null, null);
        }
        //设置外部可点击
        this.setOutsideTouchable(true);
        this.setContentView(contentView);
        //根据分辨率像素（dp）设置
        this.setWidth(UIUtil.dip2px(activity, 254));
        this.setHeight(UIUtil.dip2px(activity, 254));
        // Focus lets the popup receive key events such as back.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        this.activity = activity;
    }

    /**
     * The popup is anchored to the first child of the activity's content view, and the window is
     * dimmed before the isShowing check.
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
        // Both branches show the popup centred with no offset; the branch for older versions skips
        // showing it when no root view is found.
        if (Build.VERSION.SDK_INT >= 24) {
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
     * Drops the whole activity window to 70% opacity; the dismiss listener calls windowNormal to
     * restore it to 1.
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
