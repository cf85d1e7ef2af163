package com.cc.nectar.activator.alarm;

import android.content.Context;

import java.io.Serializable;

/**
 * Callbacks of ActivationController, on the main thread. The objects are the task (Rei) given to
 * activate.
 */
public abstract class ExtendedListener implements Serializable {

    private static final long serialVersionUID = -6153393497018245147L;

    /**
     * The user left the app; the countdown waits for the return.
     */
    public abstract void onWaiting(Object task);

    /**
     * The app came to the front for the first time; counting starts.
     */
    public abstract void onStarted(Object task);

    /**
     * The app has been used for the task's whole duration.
     */
    public abstract void onStopped(Object task);

    /**
     * The user came back to the app after leaving it.
     */
    public abstract void onResumed(Object task);

    /**
     * The user stayed away longer than the grace time; counting is held until the return.
     */
    public abstract void onHeld(Object task);

    /**
     * The task ran out of time before it was finished and is given up.
     */
    public abstract void onExpired(Context context, Object task);
}
