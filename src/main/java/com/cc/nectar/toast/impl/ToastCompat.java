/*
 * Picks the backend once, in the private constructor: a SystemToast on Oppo, otherwise a
 * WindowToast carrying the platform toast view, placed at the bottom with an offset from
 * ScreenUtils2. Every later call forwards to that delegate except setText, which does nothing, so
 * the text is fixed at creation.
 */
package com.cc.nectar.toast.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cc.nectar.util.ScreenUtils2;
import com.cc.nectar.util.VendorCheck;

public final class ToastCompat implements ToastBase {

    private ToastBase delegate;

    private ToastCompat(Context content, String msg,int mDuration) {
        if (VendorCheck.isOppo()) {
            SystemToast toast = new SystemToast(content);
            toast.toast.setText(msg);
            delegate = toast.setDuration(mDuration);
        } else {
            WindowToast toast = new WindowToast(content);
            // The platform toast's default view is borrowed; if none is returned the WindowToast
            // keeps a null view and its show adds nothing.
            View view = Toast.makeText(toast.context, msg, Toast.LENGTH_SHORT).getView();
            if (view != null) {
                ((TextView) view.findViewById(android.R.id.message)).setText(msg);
                toast.view = view;
            }
            delegate = toast.setDuration(mDuration)
                    .setGravity(Gravity.BOTTOM, 0, ScreenUtils2.getBottomOffset(content));
        }
    }

    public static ToastBase create(Context context, String msg,int mDuration) {
        return new ToastCompat(context, msg,mDuration);
    }

    @Override
    public ToastBase setGravity(int gravity, int xOffset, int yOffset) {
        return delegate.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public ToastBase setDuration(long duration) {
        return delegate.setDuration(duration);
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void setText(String content) {

    }

    @Override
    public void cancel() {
        delegate.cancel();
    }
}
