/*
 * Handles the server's reply to a task request for one Rei. On success it stores the returned
 * orderNumber on the task; on failure it shows a task-expired tip and reports the error.
 */
package com.cc.nectar.core;

import com.cc.nectar.Rei;
import com.cc.nectar.net.JsonResponseHandler;
import com.cc.nectar.support.AnalyticsReporter;
import com.cc.nectar.toast.ToastDispatcher;

import java.util.Map;

public final class TaskRequestCallback extends JsonResponseHandler {
    final NERV nerv;
    final Rei rei;

    public TaskRequestCallback(NERV nerv, Rei rei) {
        this.nerv = nerv;
        this.rei = rei;
    }

    @Override
    public final void onException(int code, Throwable e) {
        ToastDispatcher.showTip(nerv, "任务已经过期，换个任务试试吧！", true);
        AnalyticsReporter.reportError(nerv, e);
    }

    @Override
    public final void onSuccess(Object result) {
        Map<String, String> entry = (Map<String, String>) result;
        this.rei.orderNumber = entry.get("orderNumber");
    }
}
