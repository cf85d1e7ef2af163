package com.cc.nectar.activator.stepwise;

import android.content.Context;

import com.cc.nectar.Rei;

/**
 * StepwiseManager posts these calls to the main looper. LegacyStepwiseManager makes them directly
 * on the thread that delivers the alarm or app change.
 */
public interface StepwiseListener {

    /**
     * notify next step
     *
     * @param rei rei
     * @param step next step
     */
    void notifyNextStep(Rei rei, StepwiseStep step);

    /**
     * callback to inform that the ongoing task had switched
     *
     * @param rei rei
     * @param step next step
     */
    void notifySwitch(Rei rei, StepwiseStep step);

    /**
     * callback to inform that the task timed out
     *
     * @param context context
     * @param rei rei
     * @param code code
     */
    void notifyTimeout(Context context, Rei rei, int code);

    /**
     * notify when current step runs
     *
     * @param context context
     * @param rei rei
     * @param step the step that runs
     * @param isDone if no steps remain
     */
    void notifyStepRun(Context context, Rei rei,
                       StepwiseStep step, boolean isDone);
}
