/*
 * Delays showing a CustomToast until a broadcast arrives. show registers a receiver for a fixed
 * action, then sets an RTC alarm that is already due and fires a PendingIntent for that action.
 * When the broadcast lands, the receiver runs the inherited CustomToast.show and then unregisters
 * itself.
 */
package com.cc.nectar.toast.system;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class AlarmToast extends CustomToast {
    private AlarmManager alarmManager;

    private AlarmToast(Context context, String text, String description) {
        super(context, text, description);
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static AlarmToast createAlarmToast(Context context, String text, String description) {
        return new AlarmToast(context, text, description);
    }

    @Override
    public final void show() {
        String action = "com.cc.nectar.widget.toastie.toast.AlarmToast.Show";

        final IntentFilter intentFilter = new IntentFilter(action);
        final Intent intent = new Intent(action);
        // The request code is the current time truncated to int, so calls in different
        // milliseconds get separate PendingIntents. FLAG_CANCEL_CURRENT replaces any existing one
        // with the same code.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_CANCEL_CURRENT);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Calls CustomToast.show rather than this override, which would otherwise schedule
                // yet another alarm.
                AlarmToast.super.show();
                try {
                    context.unregisterReceiver(this);
                } catch (Exception ex) {}
            }
        };

        // The receiver is registered before the alarm is set so it is in place when the broadcast
        // fires.
        context.registerReceiver(receiver, intentFilter);

        // A trigger time one millisecond in the past makes the alarm already due, so it fires as
        // soon as AlarmManager handles it.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() - 1, pendingIntent);
    }
}
