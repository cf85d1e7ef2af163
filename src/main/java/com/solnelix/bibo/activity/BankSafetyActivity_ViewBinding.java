/*
 * Connects a BankSafetyActivity to its layout by looking up each widget by id under a root view
 * and casting it to its type. The back icon, the get-code text and the enter text also get click
 * listeners that forward to the activity's onViewClicked. The view2131297195, view2131297308 and
 * view2131297311 fields keep those three clickable views so unbind can detach their listeners.
 * Binding must come after the layout is set, and unbind may run only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class BankSafetyActivity_ViewBinding implements Unbinder {
    private BankSafetyActivity target;

    private View view2131297195;
    private View view2131297308;
    private View view2131297311;

    /**
     * Searches the window's decor view, so the activity must already have called setContentView;
     * otherwise a required lookup throws with the description string naming the missing field.
     */
    @UiThread
    public BankSafetyActivity_ViewBinding(BankSafetyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankSafetyActivity_ViewBinding(final BankSafetyActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
        view2131297195 = view;
        // The debouncing listener drops a second click that arrives before the main thread has
        // finished with the first, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
        view2131297308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_enter, "field 'tvEnter' and method 'onViewClicked'");
        target.tvEnter = Utils.castView(view, R.id.tv_get_enter, "field 'tvEnter'", TextView.class);
        view2131297311 = view;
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
        BankSafetyActivity target = this.target;
        // Clearing target first means a second call finds it null and throws, so the bindings are
        // released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvGetCode = null;
        target.etUserName = null;
        target.tvEnter = null;

        // Each anonymous listener reaches the activity through the captured target, so removing
        // them stops these views from holding the activity.
        view2131297195.setOnClickListener(null);
        view2131297195 = null;
        view2131297308.setOnClickListener(null);
        view2131297308 = null;
        view2131297311.setOnClickListener(null);
        view2131297311 = null;
    }
}
