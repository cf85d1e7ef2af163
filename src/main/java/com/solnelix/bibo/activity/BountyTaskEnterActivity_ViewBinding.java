/*
 * Attaches a debouncing click listener to the rl_mxr view that calls BountyTaskEnterActivity's
 * onViewClicked, and binds no fields of the activity. view2131297051 keeps that view so unbind can
 * remove the listener, and unbind may run only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class BountyTaskEnterActivity_ViewBinding implements Unbinder {
    private BountyTaskEnterActivity target;

    private View view2131297051;

    @UiThread
    public BountyTaskEnterActivity_ViewBinding(BountyTaskEnterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BountyTaskEnterActivity_ViewBinding(final BountyTaskEnterActivity target, View source) {
        this.target = target;

        View view;
        // Found as a required view, so a layout without rl_mxr makes binding throw, with the
        // description string in the message.
        view = Utils.findRequiredView(source, R.id.rl_mxr, "method 'onViewClicked'");
        view2131297051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BountyTaskEnterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // With no bound fields, unbind only has to clear target and this listener.
        view2131297051.setOnClickListener(null);
        view2131297051 = null;
    }
}
