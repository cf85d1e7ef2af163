/*
 * Binds the tab strip and pager of XSTaskActivity's layout into its fields and clears them again
 * on unbind. Either constructor fills both fields at once, and unbind may run only once per
 * binding instance.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelix.bibo.R;

public class XSTaskActivity_ViewBinding implements Unbinder {
    private XSTaskActivity target;

    @UiThread
    public XSTaskActivity_ViewBinding(XSTaskActivity target) {
        // Without an explicit root, views are searched from the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XSTaskActivity_ViewBinding(XSTaskActivity target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view has the wrong type, and the quoted
        // field name appears in that error.
        target.mXsTaskTablayout = Utils.findRequiredViewAsType(source, R.id.xs_task_tablayout, "field 'mXsTaskTablayout'", SlidingTabLayout.class);
        target.mXsTaskViewpager = Utils.findRequiredViewAsType(source, R.id.xs_task_viewpager, "field 'mXsTaskViewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XSTaskActivity target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXsTaskTablayout = null;
        target.mXsTaskViewpager = null;
    }
}
