package com.cc.nectar.activator.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One step of a stepwise task. The parcel holds every field, in declaration order.
 */
public abstract class Step implements Parcelable, Serializable {

    private static final long serialVersionUID = 2381954410683357201L;

    protected String stepId;

    protected String type;

    /**
     * Packages of which one must be running before an ENTER step counts.
     */
    protected String[] targets;

    protected String tips;

    /**
     * A silent step runs without a next-step notice.
     */
    protected boolean silence;

    protected Step() {
    }

    protected Step(Parcel in) {
        stepId = in.readString();
        type = in.readString();
        targets = in.createStringArray();
        tips = in.readString();
        silence = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stepId);
        dest.writeString(type);
        dest.writeStringArray(targets);
        dest.writeString(tips);
        dest.writeInt(silence ? 1 : 0);
    }

    public String getStepId() {
        return stepId;
    }

    public String getType() {
        return type;
    }

    public String[] getTargets() {
        return targets;
    }

    public String getTips() {
        return tips;
    }

    public boolean getSilence() {
        return silence;
    }
}
