package com.cc.nectar.net;

import android.content.Context;

import com.cc.nectar.support.AnalyticsReporter;

/**
 * For requests whose reply nobody waits for: the result is dropped and an error is only reported.
 */
public final class SilentErrorCallback extends JsonResponseHandler {

    private final Context context;

    public SilentErrorCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onException(int code, Throwable e) {
        AnalyticsReporter.reportError(context, e);
    }
}
