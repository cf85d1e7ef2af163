package com.cc.nectar.activator.stepwise;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Steps queue
 */
final class StepQueue extends LinkedList<StepwiseStep> {

    /**
     * @see Serializable
     */
    private static final long serialVersionUID = 4531813646679695377L;

    /**
     * constructor
     *
     * @param stepList steps
     */
    StepQueue(final List<Map> stepList) {
        // Each map needs stepId, type, tips and a data map holding target, or a
        // NullPointerException is thrown. isSilence may be absent.
        for (Map step : stepList) {
            offer(new StepwiseStep(
                    step.get("stepId").toString(),
                    step.get("type").toString(),
                    ((Map)step.get("data")).get("target").toString(),
                    step.get("tips").toString(),
                    step.get("isSilence")
                    ));
        }
    }

    /**
     * Get the first step that is not silent
     *
     * @return the next Step and it's not silence
     */
    final StepwiseStep getFirstUnsilentStep() {
        // Scans in queue order without removing anything. It throws when the queue is empty or
        // every step is silent.
        for (StepwiseStep step : this) {
            if (!step.getSilence()) {
                return step;
            }
        }
        throw new UnsupportedOperationException("No unsilence step");
    }
}
