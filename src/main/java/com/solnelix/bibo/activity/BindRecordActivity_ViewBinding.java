/*
 * Binds BindRecordActivity's back icon and title text by id, and wires the back icon's clicks to
 * the activity's onViewClicked through a debouncing listener. view2131297195 keeps the back icon
 * so unbind can remove that listener after it clears the activity's fields.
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

public class BindRecordActivity_ViewBinding implements Unbinder {
    private BindRecordActivity target;

    private View view2131297195;

    /**
     * The decor view is the lookup root, and it only holds the layout's widgets once
     * setContentView has run.
     */
    @UiThread
    public BindRecordActivity_ViewBinding(BindRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindRecordActivity_ViewBinding(final BindRecordActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception if the id is missing or the view is not
        // an ImageView.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        BindRecordActivity target = this.target;
        // Because target is nulled here before anything else, any second unbind throws at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;

        view2131297195.setOnClickListener(null);
        view2131297195 = null;
    }
}
