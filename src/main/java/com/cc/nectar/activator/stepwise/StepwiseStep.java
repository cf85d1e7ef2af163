package com.cc.nectar.activator.stepwise;

import android.os.Parcel;
import android.os.Parcelable;

import com.cc.nectar.activator.task.Step;

public class StepwiseStep extends Step {

    private static final long serialVersionUID = -908401560310463681L;

    public static final Parcelable.Creator<StepwiseStep> CREATOR
            = new Parcelable.Creator<StepwiseStep>() {
        @Override
        public StepwiseStep createFromParcel(final Parcel source) {
            return new StepwiseStep(source);
        }

        @Override
        public StepwiseStep[] newArray(final int size) {
            return new StepwiseStep[size];
        }
    };

    private StepwiseStep(final Parcel src) {
        super(src);
    }

    /**
     * Targets are split on a literal pipe, so "a|b" gives two targets, and a null targets string
     * throws.
     */
    StepwiseStep(final String stepId, final String type, final String targets,
                 final String tips, final Object isSilence) {
        this.stepId = stepId;
        this.type = type;
        this.targets = targets.split("\\|");
        this.tips = tips;
        // Only the String "1" counts as silent. Null, "0" or an Integer 1 leave it false.
        this.silence = isSilence != null && isSilence.equals("1");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Nothing beyond Step is written here, so Step's parcel layout must hold every field.
        super.writeToParcel(dest, flags);
    }

}
