/*
 * Binds BountyIntegralActivity's back icon, title text and tixian text by id, and sends clicks on
 * the back icon and the tixian text to the activity's onViewClicked through debouncing listeners.
 * view2131297195 and view2131297206 keep those two clickable views so unbind can remove their
 * listeners once the activity's fields are cleared.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class BountyIntegralActivity_ViewBinding implements Unbinder {
    private BountyIntegralActivity target;

    private View view2131297195;
    private View view2131297206;

    /**
     * Uses the window's decor view as the root, so the activity must have set its layout before
     * binding.
     */
    @UiThread
    public BountyIntegralActivity_ViewBinding(BountyIntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BountyIntegralActivity_ViewBinding(final BountyIntegralActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
        view2131297195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
        // The view is looked up first so the same object gets both the cast into tvTitles and the
        // click listener; a view at tixian that is not a TextView throws here.
        view = Utils.findRequiredView(source, R.id.tixian, "field 'tvTitles' and method 'onViewClicked'");
        target.tvTitles = Utils.castView(view, R.id.tixian, "field 'tvTitles'", TextView.class);
        view2131297206 = view;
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
        BountyIntegralActivity target = this.target;
        // target is nulled before the fields, so calling unbind twice throws at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvTitles = null;

        // Each anonymous listener holds the activity through the captured target, so removing them
        // lets the views stop referencing it.
        view2131297195.setOnClickListener(null);
        view2131297195 = null;
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
    }
}
