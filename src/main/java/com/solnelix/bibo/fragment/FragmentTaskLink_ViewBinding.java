/*
 * Binds the description TextView and the open-link button of a FragmentTaskLink, and forwards
 * button clicks to the fragment's no-argument onViewClicked. unbind nulls both fields and removes
 * the listener. It throws if the bindings were already cleared.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class FragmentTaskLink_ViewBinding implements Unbinder {
    private FragmentTaskLink target;

    /**
     * This is kept apart from the fragment's btnOpenLink field so the listener can still be
     * removed after that field is nulled.
     */
    private View btnOpenLinkClickable;

    @UiThread
    public FragmentTaskLink_ViewBinding(final FragmentTaskLink target, View source) {
        this.target = target;

        View view;
        target.tvStepDesc = Utils.findRequiredViewAsType(source, R.id.tv_stepDesc, "field 'tvStepDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_openLink, "field 'btnOpenLink' and method 'onViewClicked'");
        target.btnOpenLink = Utils.castView(view, R.id.btn_openLink, "field 'btnOpenLink'", TextView.class);
        btnOpenLinkClickable = view;
        // The debounced listener drops repeat taps until it re-enables itself on the main thread.
        // The clicked view is ignored because the handler takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTaskLink target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStepDesc = null;
        target.btnOpenLink = null;

        // The listener is detached through the saved view, since the target's field was cleared
        // just above.
        btnOpenLinkClickable.setOnClickListener(null);
        btnOpenLinkClickable = null;
    }
}
