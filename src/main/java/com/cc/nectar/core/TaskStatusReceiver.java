/*
 * Watches package broadcasts for the app of one task. When that package arrives it unregisters
 * itself, sends a finishTask request for the task's order number and deletes the downloaded apk
 * through NERV.removeApkFile. The user sees something only if the request fails, as a task-expired
 * tip.
 */
package com.cc.nectar.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cc.nectar.Rei;
import com.cc.nectar.net.ApiRequester;
import com.cc.nectar.net.JsonResponseHandler;
import com.cc.nectar.net.ServerApi;
import com.cc.nectar.signing.RequestSigner;
import com.cc.nectar.support.AnalyticsReporter;
import com.cc.nectar.toast.ToastDispatcher;
import com.cc.nectar.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

// finishes the task once the app's package was added
public final class TaskStatusReceiver extends BroadcastReceiver {
    final NERV nerv;
    final Rei rei;

    public TaskStatusReceiver(NERV nerv, Rei rei) {
        this.nerv = nerv;
        this.rei = rei;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The data string reads package:<name>, so the characters from index 8 on are the package
        // name. Broadcasts for other packages leave the receiver registered.
        if (intent.getDataString().substring(8).equals(rei.getPackageName())) {
            // Unregistering first makes the finish request go out once, even if the package is
            // replaced later.
            nerv.unregisterReceiver(this);
            String orderNumber = rei.orderNumber;

            Map<String, String> params = new HashMap<>(3);
            params.put("action", "finishTask");
            params.put("imei", DeviceInfo.getImei(nerv));
            params.put("abstract", RequestSigner.sign(nerv, "startTask"));
            params.put("orderNumber", orderNumber);

            ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(nerv),
                    params, new JsonResponseHandler() {
                        @Override
                        public final void onSuccess(Object result) {
                        }

                        @Override
                        public final void onException(int code, Throwable e) {
                            ToastDispatcher.showTip(nerv, "任务已经过期，换个任务试试吧！", true);
                            AnalyticsReporter.reportError(nerv, e);
                        }
                    }, -503);
            // The apk is deleted right after the request is sent, without waiting for its reply.
            NERV.removeApkFile(rei);
        }

    }
}
