package com.cc.nectar.toast.system;

import android.content.Context;

/**
 * Runnable to post to a handler: it calls ToastUtils.showNumber with the context and number
 * captured at construction.
 */
public final class MainThreadRunnable implements Runnable {

    final Context context;
    final int number;

    public MainThreadRunnable(Context context, int number)
    {
        this.context = context;
        this.number = number;
    }

    @Override
    public final void run()
    {
        ToastUtils.showNumber(context, number);
    }
}
