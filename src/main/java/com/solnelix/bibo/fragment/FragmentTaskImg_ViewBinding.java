/*
 * Fills the three view fields of a FragmentTaskImg from its inflated layout: the description text,
 * the demo-image list and the add-image grid. Each lookup throws if the view is missing or of
 * another type. unbind nulls the fields and refuses a second call. The grid's listeners are set by
 * the fragment, not here.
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

public class FragmentTaskImg_ViewBinding implements Unbinder {
    private FragmentTaskImg target;

    @UiThread
    public FragmentTaskImg_ViewBinding(FragmentTaskImg target, View source) {
        this.target = target;

        target.tvStepDesc = Utils.findRequiredViewAsType(source, R.id.tv_stepDesc, "field 'tvStepDesc'", TextView.class);
        target.rvAddImags = Utils.findRequiredViewAsType(source, R.id.rv_addImags, "field 'rvAddImags'", RecyclerView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and then cleared, so calling unbind again throws
        // IllegalStateException.
        FragmentTaskImg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStepDesc = null;
        target.rvAddImags = null;
        target.rvImgs = null;
    }
}
