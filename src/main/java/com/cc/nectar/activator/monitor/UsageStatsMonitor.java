package com.cc.nectar.activator.monitor;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Reads the apps in front from the usage events of the last hour (Android 5.0 and later, with
 * Usage Access granted).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
final class UsageStatsMonitor implements MonitorModeHelper.Monitor {

    private static final long WINDOW_MS = 60L * 60L * 1000L;

    /**
     * The package of the latest move to the foreground, or null.
     */
    @Override
    public String getTopPackage(Context context) {
        String top = null;
        UsageEvents events = queryEvents(context);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top = event.getPackageName();
            }
        }
        return top;
    }

    /**
     * Packages whose latest event is a move to the foreground.
     */
    @Override
    public Set<String> getTopPackages(Context context) {
        Map<String, Integer> lastEvent = new HashMap<>();
        UsageEvents events = queryEvents(context);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            int type = event.getEventType();
            if (type == UsageEvents.Event.MOVE_TO_FOREGROUND || type == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                lastEvent.put(event.getPackageName(), type);
            }
        }
        Set<String> top = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> entry : lastEvent.entrySet()) {
            if (entry.getValue() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                top.add(entry.getKey());
            }
        }
        return top;
    }

    /**
     * Packages that came to the foreground within the window.
     */
    @Override
    public Set<String> getRunningPackages(Context context) {
        Set<String> running = new LinkedHashSet<>();
        UsageEvents events = queryEvents(context);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                running.add(event.getPackageName());
            }
        }
        return running;
    }

    private static UsageEvents queryEvents(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        return manager.queryEvents(now - WINDOW_MS, now);
    }
}
