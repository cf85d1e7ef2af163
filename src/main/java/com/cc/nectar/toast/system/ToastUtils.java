/*
 * Entry points for showing toasts from any thread. show calls showNow directly on the main thread;
 * otherwise it posts showNow through a main-looper handler created on first use. showNow chooses
 * between AlarmToast and CustomToast.display, while showNumber shows a NumberToast on the calling
 * thread.
 */
package com.cc.nectar.toast.system;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.cc.nectar.util.DeviceInfo;

public final class ToastUtils {
    /**
     * Null until initHandler runs, so callers must call initHandler before posting to it.
     */
    public static Handler mainHandler;

    public static void initHandler(Context context) {
        if (mainHandler == null) {
            mainHandler = new Handler(context.getMainLooper());
        }
    }

    public static void showNumber(Context context, int n) {
        // Number toasts are skipped when the DeviceInfo vendor check passes on API 21 (LOLLIPOP)
        // or later.
        if (DeviceInfo.isXiaomi() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        NumberToast.create(context, n).show();
    }

    public static void show(final Context context, final String text, final String description, final boolean ignoreNotificationPermissionOnMIUI) {
        if (!isMainThread()) {
            initHandler(context);

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(context, text, description, ignoreNotificationPermissionOnMIUI);
                }
            });
        } else {
            showNow(context, text, description, ignoreNotificationPermissionOnMIUI);
        }
    }

    public static boolean isMainThread() {
        // Compares the current thread with the main looper's thread, so it is true only on the UI
        // thread.
        return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }

    public static void showNow(final Context context, String text, String description, boolean ignoreNotificationPermissionOnMIUI) {
        // The alarm path needs both the flag and the vendor check; every other case goes through
        // CustomToast.display.
        if (ignoreNotificationPermissionOnMIUI && DeviceInfo.isXiaomi()) {
            AlarmToast.createAlarmToast(context, text, description).show();
        } else {
            CustomToast.create(context, text, description).display();
        }
    }
}
