package com.cc.nectar.executor;

/**
 * Runs a task once after a delay.
 */
public interface DelayedExecutor {

    void schedule(Runnable task, long delayMs);
}
