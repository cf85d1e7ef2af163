/*
 * Looks up the description TextView and the image RecyclerView in a FragmentTaskDesp layout and
 * stores them in the fragment's fields. unbind nulls both fields and throws if it is called a
 * second time. No click listeners are attached here.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class FragmentTaskDesp_ViewBinding implements Unbinder {
    private FragmentTaskDesp target;

    @UiThread
    public FragmentTaskDesp_ViewBinding(FragmentTaskDesp target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        target.tvStepDesc = Utils.findRequiredViewAsType(source, R.id.tv_stepDesc, "field 'tvStepDesc'", TextView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTaskDesp target = this.target;
        // The target is read and cleared first, so a repeated unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStepDesc = null;
        target.rvImgs = null;
    }
}
