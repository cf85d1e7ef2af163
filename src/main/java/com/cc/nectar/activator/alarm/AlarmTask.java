package com.cc.nectar.activator.alarm;

/**
 * A timer task tied to one app: the tick budget it started with and the app's package.
 */
public abstract class AlarmTask implements Runnable {

    protected final int ticks;

    protected final String packageName;

    public AlarmTask(int ticks, String packageName) {
        this.ticks = ticks;
        this.packageName = packageName;
    }
}
