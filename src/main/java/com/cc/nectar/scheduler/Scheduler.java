package com.cc.nectar.scheduler;

/**
 * Repeating alarm: after schedule, the callback is called at the given time and then once a
 * second until cancel.
 */
public interface Scheduler {

    void schedule(long atMillis, AlarmCallback callback);

    void cancel();
}
