package com.cc.nectar.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cc.nectar.Rei;
import com.cc.nectar.core.NERV;

/**
 * Intents that open the task's app or its installer, and PendingIntents for the notifications.
 */
public final class IntentFactory {

    /**
     * The task app's launcher intent, or null when the app has none (not installed).
     */
    public static Intent createLaunchIntent(Context context, Rei rei) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(rei.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Opens the system installer on the downloaded apk (rei.apkFile).
     */
    public static Intent createInstallIntent(Rei rei) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(rei.apkFile), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * For notifications whose tap should do nothing.
     */
    public static PendingIntent createEmptyPendingIntent(Context context) {
        return PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Asks NERV to open the installer again (extra "install").
     */
    public static PendingIntent createInstallServicePendingIntent(Context context, Rei rei) {
        return nervPendingIntent(context, rei, "install", 1);
    }

    /**
     * Asks NERV to launch the installed app and start its activation (extra "launch").
     */
    public static PendingIntent createNervLaunchPendingIntent(Context context, Rei rei) {
        return nervPendingIntent(context, rei, "launch", 2);
    }

    private static PendingIntent nervPendingIntent(Context context, Rei rei, String extra, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("app", rei);
        Intent intent = new Intent(context, NERV.class);
        intent.putExtra(extra, bundle);
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
