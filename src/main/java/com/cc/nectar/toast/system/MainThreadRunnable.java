package com.cc.nectar.toast.system;

import android.content.Context;

/**
 * Runnable to post to a handler: it calls ToastUtils.showNumber with the context and number
 * captured at construction.
 */
public final class MainThreadRunnable implements Runnable {

    final Context val$context;
    final int val$n;

    public MainThreadRunnable(Context context, int i)
    {
        val$context = context;
        val$n = i;
    }

    @Override
    public final void run()
    {
        ToastUtils.showNumber(val$context, val$n);
    }
}
