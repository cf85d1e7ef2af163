package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

/**
 * Binds the description, demo text and input of FragmentTaskText. All three ids are required in its layout.
 */
public class FragmentTaskText_ViewBinding implements Unbinder {
    private FragmentTaskText target;

    @UiThread
    public FragmentTaskText_ViewBinding(FragmentTaskText target, View source) {
        this.target = target;

        target.tvStepDesc = Utils.findRequiredViewAsType(source, R.id.tv_stepDesc, "field 'tvStepDesc'", TextView.class);
        target.tvDemoText = Utils.findRequiredViewAsType(source, R.id.tv_demoText, "field 'tvDemoText'", TextView.class);
        target.etTask = Utils.findRequiredViewAsType(source, R.id.et_task, "field 'etTask'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTaskText target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStepDesc = null;
        target.tvDemoText = null;
        target.etTask = null;
    }
}
