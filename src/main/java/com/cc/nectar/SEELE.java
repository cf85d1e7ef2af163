/*
 * Static entry points that drive items through a running NERV service and the server API. init
 * stores the context, sets up ServerApi with the caller's listener, starts the NERV service, and
 * runs a one-off device report on a background thread. The list loaders and doTask send signed
 * action requests through ApiRequester, each with its own callback object. doTask, downloadApp,
 * signApp, destroy and restoreSession act on the static NERV.instance, so they need the service
 * instance to exist first.
 */
package com.cc.nectar;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.cc.nectar.activator.monitor.MonitorModeHelper;
import com.cc.nectar.activator.monitor.ProcFsMonitor;
import com.cc.nectar.support.AnalyticsReporter;
import com.cc.nectar.core.NERV;
import com.cc.nectar.core.TaskRequestCallback;
import com.cc.nectar.core.TaskStatusReceiver;
import com.cc.nectar.core.SignCheckCallback;
import com.cc.nectar.net.ApiRequester;
import com.cc.nectar.net.ServerApi;
import com.cc.nectar.net.AppListCallback;
import com.cc.nectar.util.DeviceInfo;
import com.cc.nectar.util.Prefs;
import com.cc.nectar.signing.RequestSigner;
import com.cc.nectar.toast.ToastDispatcher;
import com.lyq.infostat.util.DeviceInfoHub;

import java.util.HashMap;
import java.util.Map;

public class SEELE {

    private static Context appContext;

    /**
     * Stops the service held in NERV.instance, and throws NullPointerException if no instance is
     * set.
     */
    public static void destroy() {
        NERV.instance.stopSelf();
    }

    /**
     * Swaps the status receiver for one bound to this item, then asks the server to start the
     * item; the reply goes to a TaskRequestCallback for the same item.
     */
    public static void doTask(Rei task) {
        final NERV nerv = NERV.instance;

        // Unregistering a receiver that is not registered throws, as on the first call, so the
        // exception is caught and the new receiver still gets registered.
        try {
            nerv.unregisterReceiver(nerv.downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        nerv.downloadReceiver = new TaskStatusReceiver(nerv, task);
        nerv.registerPackageReceiver(nerv.downloadReceiver);

        TaskRequestCallback presenter = new TaskRequestCallback(nerv, task);
        // The parameters carry the action name, the device IMEI, a signature computed over the
        // action name, and the item's appId as taskId.
        Map params = new HashMap<>(3);
        params.put("action", "startTask");
        params.put("imei", DeviceInfo.getImei(nerv));
        params.put("abstract", RequestSigner.sign(nerv, "startTask"));
        params.put("taskId", task.appId);
        ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(nerv), params, presenter, -502);
    }

    public static void downloadApp(Rei taskItem) {
        NERV.instance.retryDownload(taskItem);
    }

    public static void init(final Context context, LinkConnectLiquid listener) {
        appContext = context;
        DeviceInfoHub.doStat(context);
        ServerApi.initialize(context.getApplicationContext(), listener);
        context.getApplicationContext().startService(new Intent(context, NERV.class));

        // Runs off the calling thread. On Lollipop and later, the model and version are reported
        // only while the stored flag is false, and the flag is set after sending; the top package
        // name is stored on every init.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!Prefs.getPrefs(context).getBoolean("hasUploadDeviceOverview", false)) {
                        AnalyticsReporter.reportEvent(context.getApplicationContext(), "Model&Version", DeviceInfo.getModelAndVersion());
                        Prefs.getEditor(context).putBoolean("hasUploadDeviceOverview", true).commit();
                    }
                }
                Prefs.putString(context, "topPackageName", ProcFsMonitor.getInstance().getTopPackageName(context));
            }
        }).start();
    }

    /**
     * Below Lollipop every item passes. Type 3 needs usage-stats permission. Types 0 and 2 need it
     * in usage-stats mode or on Android N and later, so a type 0 item on Marshmallow outside that
     * mode passes. Type 1 and all other types pass.
     */
    public static boolean isTaskCanBeDone(Context context, Rei taskItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (taskItem.taskType == 3) {
                return MonitorModeHelper.hasUsageStatsPermission(context);
            } else if (taskItem.taskType == 0 || taskItem.taskType == 2) {
                if (MonitorModeHelper.isUsageStatsMode(context)) {
                    return MonitorModeHelper.hasUsageStatsPermission(context);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    return MonitorModeHelper.hasUsageStatsPermission(context);
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same request shape as loadTaskList with a different action name; results reach the listener
     * through AppListCallback.
     */
    public static void loadSignedAppList(Context context, LinkConnectLiquid listener) {
        Map params = new HashMap<>(3);
        params.put("action", "fetchSignList");
        params.put("imei", DeviceInfo.getImei(context));
        params.put("abstract", RequestSigner.sign(context, "fetchSignList"));
        AppListCallback callback = new AppListCallback(context, listener);
        ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(context), params, callback, 0);
    }

    public static void loadTaskList(Context context, LinkConnectLiquid listener) {
        final String imei = DeviceInfo.getImei(context);
        final String sign = RequestSigner.sign(context, "fetchNiubilityList");
        Map params = new HashMap<>(3);
        params.put("action", "fetchNiubilityList");
        params.put("imei", imei);
        params.put("abstract", sign);
        AppListCallback callback = new AppListCallback(context, listener);
        ApiRequester.getInstance().requestWithCallback(ServerApi.getBaseUrl(context), params, callback, 0);
    }

    /**
     * Ignores the item and only opens the usage access settings screen, and only on Lollipop and
     * later.
     */
    public static void makeTaskCanBeDone(Context context, Rei taskItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            MonitorModeHelper.openUsageAccessSettings(context);
        }
    }

    /**
     * Re-initializes ServerApi without a listener, then uploads the stored userId again, or an
     * empty string if setUserId never stored one.
     */
    public static void restoreSession() {
        NERV nerv = NERV.instance;
        ServerApi.initialize(nerv, null);
        ServerApi.uploadUdid(nerv, Prefs.getPrefs(nerv).getString("userId", ""));
    }

    /**
     * Uploads the id first, then stores it under the key that restoreSession reads back.
     */
    public static void setUserId(Context context, String userId) {
        ServerApi.uploadUdid(context, userId);
        Prefs.putString(context, "userId", userId);
    }

    public static void signApp(Rei taskItem) {
        final NERV nerv = NERV.instance;
        // While any app is downloading, signing is refused: a tip is shown and status 2
        // is broadcast for this package.
        if (nerv.downloadingList != null && nerv.downloadingList.size() > 0) {
            ToastDispatcher.showTip(nerv, "您有任务在下载中！", false);
            nerv.sendDownloadBroadcast(taskItem.getPackageName(), 2, 0, "sign");
        } else {
            // With nothing downloading, the item's taskType selects the monitor mode, and a
            // SignCheckCallback bound to the item is passed along.
            MonitorModeHelper.performWithMode(nerv, taskItem.taskType, new SignCheckCallback(nerv, taskItem));
        }
    }
}
