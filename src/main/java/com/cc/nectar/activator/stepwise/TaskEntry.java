package com.cc.nectar.activator.stepwise;

import com.cc.nectar.Rei;

/**
 * Identity is the package name alone, so equals, hashCode and toString ignore label, steps and
 * time. Removing a task from a queue drops the first entry with the same package.
 */
public final class TaskEntry {

    String packageName;

    int remainingTime;

    String label;

    StepQueue steps;

    StepwiseListener callback;

    Rei rei;

    /**
     * Constructor
     *
     * @param rei rei
     * @param callback callback
     */
    TaskEntry(final Rei rei, final StepwiseListener callback) {
        this.rei = rei;
        this.callback = callback;
        steps = new StepQueue(rei.stepList);
        packageName = rei.getPackageName();
        // This counts ticks, not milliseconds. The managers reset it to 1200 whenever a step runs.
        remainingTime = 1200;
        label = rei.orderNumber;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TaskEntry)) {
            return false;
        }
        TaskEntry that = (TaskEntry) o;
        return packageName.equals(that.packageName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        return packageName.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        return packageName;
    }
}
