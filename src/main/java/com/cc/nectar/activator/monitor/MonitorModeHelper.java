package com.cc.nectar.activator.monitor;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.cc.nectar.toast.ToastDispatcher;
import com.cc.nectar.util.Prefs;

import java.util.Collection;

/**
 * Chooses how the app in front is found: usage stats (needs the user's Usage Access grant) or
 * /proc. Usage stats are used from Android 5.0 on for stepwise tasks (type 3) always, and for
 * timed and sign tasks (types 0 and 2) on Android 7.0 and later or when the /proc probe made by
 * SEELE.init found no app in front ("usage-stats mode"); every other case reads /proc.
 */
public final class MonitorModeHelper {

    /**
     * Finds the apps in front and the running apps.
     */
    public interface Monitor {

        String getTopPackage(Context context);

        Collection<String> getTopPackages(Context context);

        Collection<String> getRunningPackages(Context context);
    }

    public interface MonitorCallback {
        void onDone();
    }

    /**
     * True when /proc showed no app in front at SEELE.init (pref "topPackageName" empty), so only
     * usage stats can tell.
     */
    public static boolean isUsageStatsMode(Context context) {
        return TextUtils.isEmpty(Prefs.getPrefs(context).getString("topPackageName", null));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasUsageStatsPermission(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void openUsageAccessSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean usesUsageStats(Context context, int taskType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        if (taskType == 3) {
            return true;
        }
        return (taskType == 0 || taskType == 2)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || isUsageStatsMode(context));
    }

    /**
     * Runs the callback when the task's mode can watch the app; when usage stats are needed but
     * not granted, asks the user for Usage Access instead.
     */
    public static void performWithMode(Context context, int taskType, MonitorCallback callback) {
        if (usesUsageStats(context, taskType) && !hasUsageStatsPermission(context)) {
            ToastDispatcher.showTip(context, "请先允许查看应用使用情况，再开始任务", false);
            openUsageAccessSettings(context);
            return;
        }
        callback.onDone();
    }

    public static Monitor createMonitor(Context context, int taskType) {
        if (usesUsageStats(context, taskType)) {
            return new UsageStatsMonitor();
        }
        return ProcFsMonitor.getInstance();
    }
}
