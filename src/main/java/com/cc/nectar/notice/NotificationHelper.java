package com.cc.nectar.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cc.nectar.util.AppInfo;
import com.cc.nectar.util.IntentFactory;

/**
 * Notifications that tell the user a task can no longer go on.
 */
public final class NotificationHelper {

    /**
     * One notification per app, keyed by its app id.
     */
    public static void showExpiredNotice(Context context, int appId, String name) {
        notify(context, appId, "《" + name + "》", "任务已过期，请返回零用钱重新开始");
    }

    public static void showRestartNotice(Context context, String message) {
        notify(context, 0, message, "请返回零用钱重新开始");
    }

    private static void notify(Context context, int id, String title, String text) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(AppInfo.getAppIcon(context))
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(IntentFactory.createEmptyPendingIntent(context))
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}
