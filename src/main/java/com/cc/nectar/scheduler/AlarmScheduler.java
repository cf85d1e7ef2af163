package com.cc.nectar.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Scheduler on AlarmManager. Each alarm is a one-off exact alarm whose broadcast sets the next one
 * a second later, since repeating alarms are inexact from Android 4.4 on.
 */
public final class AlarmScheduler implements Scheduler {

    private static final long INTERVAL_MS = 1000L;

    private final Context context;
    private final AlarmManager alarmManager;
    private final String action;
    private final PendingIntent pendingIntent;
    private BroadcastReceiver receiver;

    public AlarmScheduler(Context context) {
        this.context = context.getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        action = context.getPackageName() + ".nectar.ALARM";
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void schedule(long atMillis, final AlarmCallback callback) {
        cancel();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + INTERVAL_MS, pendingIntent);
                callback.onAlarm(ctx);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(action));
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, atMillis, pendingIntent);
    }

    @Override
    public void cancel() {
        alarmManager.cancel(pendingIntent);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
