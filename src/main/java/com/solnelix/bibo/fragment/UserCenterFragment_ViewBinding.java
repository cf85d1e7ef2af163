/*
 * Binds the views of a user-center fragment layout to fields on a UserCenterFragment and routes
 * clicks on 22 of those views to the fragment's single onViewClicked(View) method. The constructor
 * looks up each view by resource id in the given root view and checks its type. It then stores it
 * on the fragment, and for clickable views keeps its own reference and attaches a debounced click
 * listener. unbind() undoes all of this once: it clears the fragment's view fields, removes every
 * listener and drops the kept references. Callers must construct once per inflated view and call
 * unbind() exactly once before the fragment's view is discarded.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mrxmgd.baselib.view.MImageView;
import com.solnelix.bibo.R;

/**
 * Implements Butter Knife's Unbinder so the fragment can hold this object and release all bindings
 * through one unbind() call.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect that
     * bindings were already cleared.
     */
    private UserCenterFragment target;

    /**
     * Each view field below keeps one clickable view so unbind() can remove its listener; task_2
     * and task_collection get a field here even though the fragment has no field for them.
     */
    private View view2131297195;
    private View view2131297196;
    private View view2131296599;
    private View view2131296673;
    private View view2131297197;
    private View view2131297167;
    private View view2131297169;
    private View view2131296963;
    private View view2131297007;
    private View view2131297023;
    private View view2131296695;
    private View view2131296696;
    private View view2131297117;
    private View view2131297012;
    private View view2131296333;
    private View view2131296985;
    private View view2131296986;
    private View view2131296987;
    private View view2131296988;
    private View view2131296731;
    private View view2131297168;
    private View view2131297170;

    /**
     * Must run on the main thread, and source must be a root that contains every id looked up
     * below, or construction stops with an exception at the first missing or mistyped view.
     */
    @UiThread
    public UserCenterFragment_ViewBinding(UserCenterFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, then cast into the fragment field, stored in
        // a view field and given a listener.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent; the description
        // string names the field and method so that message points at what failed.
        view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
        // castView throws IllegalStateException if the found view is not an ImageView, so the
        // layout's element type must match the field type.
        target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
        view2131297195 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, which stops rapid double taps from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method with the clicked view, so the
                // fragment must tell the views apart by their id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleBar_iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.titleBar_iv_right, "field 'ivRight'", ImageView.class);
        view2131297196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call; this view gets no
        // listener, so no view field is kept for it.
        target.tvData1 = Utils.findRequiredViewAsType(source, R.id.tv_data1, "field 'tvData1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        // The avatar must be an MImageView in the layout, not a plain ImageView, or the cast
        // fails.
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", MImageView.class);
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_data, "field 'layoutData' and method 'onViewClicked'");
        target.layoutData = Utils.castView(view, R.id.layout_data, "field 'layoutData'", RelativeLayout.class);
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id titleBar_iv_right1 is bound to the field image_right; the description uses the
        // field name, so an error here names image_right rather than the id.
        view = Utils.findRequiredView(source, R.id.titleBar_iv_right1, "field 'image_right' and method 'onViewClicked'");
        target.image_right = Utils.castView(view, R.id.titleBar_iv_right1, "field 'image_right'", ImageView.class);
        view2131297197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // task_1 and task_3 are bound to fields, while task_2 further down only gets a click
        // listener.
        view = Utils.findRequiredView(source, R.id.task_1, "field 'Task1' and method 'onViewClicked'");
        target.Task1 = Utils.castView(view, R.id.task_1, "field 'Task1'", LinearLayout.class);
        view2131297167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.task_3, "field 'Task3' and method 'onViewClicked'");
        target.Task3 = Utils.castView(view, R.id.task_3, "field 'Task3'", LinearLayout.class);
        view2131297169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_points, "field 'myPoints' and method 'onViewClicked'");
        target.myPoints = Utils.castView(view, R.id.my_points, "field 'myPoints'", LinearLayout.class);
        view2131296963 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pool, "field 'lvPool' and method 'onViewClicked'");
        target.lvPool = Utils.castView(view, R.id.pool, "field 'lvPool'", LinearLayout.class);
        view2131297007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.record, "field 'lvRecord' and method 'onViewClicked'");
        target.lvRecord = Utils.castView(view, R.id.record, "field 'lvRecord'", LinearLayout.class);
        view2131297023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_buy, "field 'lineBuy' and method 'onViewClicked'");
        target.lineBuy = Utils.castView(view, R.id.line_buy, "field 'lineBuy'", LinearLayout.class);
        view2131296695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_sell, "field 'lineSell' and method 'onViewClicked'");
        target.lineSell = Utils.castView(view, R.id.line_sell, "field 'lineSell'", LinearLayout.class);
        view2131296696 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The type checks below cast every one of these rows to LinearLayout, so changing one to
        // another layout type in XML also requires changing the fragment field's type and this
        // cast.
        view = Utils.findRequiredView(source, R.id.share_record, "field 'ShareRecord' and method 'onViewClicked'");
        target.ShareRecord = Utils.castView(view, R.id.share_record, "field 'ShareRecord'", LinearLayout.class);
        view2131297117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.promote, "field 'Promote' and method 'onViewClicked'");
        target.Promote = Utils.castView(view, R.id.promote, "field 'Promote'", LinearLayout.class);
        view2131297012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_order, "field 'AllOrder' and method 'onViewClicked'");
        target.AllOrder = Utils.castView(view, R.id.all_order, "field 'AllOrder'", LinearLayout.class);
        view2131296333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Ids order_2 to order_5 map to fields AllOrder2 to AllOrder5; all_order above is the
        // first of the set.
        view = Utils.findRequiredView(source, R.id.order_2, "field 'AllOrder2' and method 'onViewClicked'");
        target.AllOrder2 = Utils.castView(view, R.id.order_2, "field 'AllOrder2'", LinearLayout.class);
        view2131296985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_3, "field 'AllOrder3' and method 'onViewClicked'");
        target.AllOrder3 = Utils.castView(view, R.id.order_3, "field 'AllOrder3'", LinearLayout.class);
        view2131296986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_4, "field 'AllOrder4' and method 'onViewClicked'");
        target.AllOrder4 = Utils.castView(view, R.id.order_4, "field 'AllOrder4'", LinearLayout.class);
        view2131296987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_5, "field 'AllOrder5' and method 'onViewClicked'");
        target.AllOrder5 = Utils.castView(view, R.id.order_5, "field 'AllOrder5'", LinearLayout.class);
        view2131296988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The views from here to iv_vip are display-only: they are bound to fields but get no
        // listener and no view field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvData2 = Utils.findRequiredViewAsType(source, R.id.tv_data2, "field 'tvData2'", TextView.class);
        target.tvData3 = Utils.findRequiredViewAsType(source, R.id.tv_data3, "field 'tvData3'", TextView.class);
        // Requires the support library SwipeRefreshLayout class in the layout; the framework would
        // reject any other class at the cast.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_point_order, "field 'll_point_order' and method 'onViewClicked'");
        // Cast only to ViewGroup, so the layout may use any ViewGroup subclass for this row
        // without failing the check.
        target.ll_point_order = Utils.castView(view, R.id.ll_point_order, "field 'll_point_order'", ViewGroup.class);
        view2131296731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for clicks: the fragment has no field for task_2, so the description mentions
        // just the method.
        view = Utils.findRequiredView(source, R.id.task_2, "method 'onViewClicked'");
        view2131297168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same as task_2: a click target with no fragment field, whose view is kept solely so
        // unbind() can detach its listener.
        view = Utils.findRequiredView(source, R.id.task_collection, "method 'onViewClicked'");
        view2131297170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super, or the fragment fields and listeners stay in
     * place.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserCenterFragment target = this.target;
        // A second call, or a call after a failed construction left target unset, throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so the bindings count as released even if a later
        // step throws.
        this.target = null;

        // After these assignments the fragment's view fields are null, so fragment code that
        // touches them after unbind() gets a NullPointerException instead of reaching detached
        // views.
        target.ivLeft = null;
        target.ivRight = null;
        target.tvData1 = null;
        target.ivAvatar = null;
        target.layoutData = null;
        target.image_right = null;
        target.Task1 = null;
        target.Task3 = null;
        target.myPoints = null;
        target.lvPool = null;
        target.lvRecord = null;
        target.lineBuy = null;
        target.lineSell = null;
        target.ShareRecord = null;
        target.Promote = null;
        target.AllOrder = null;
        target.AllOrder2 = null;
        target.AllOrder3 = null;
        target.AllOrder4 = null;
        target.AllOrder5 = null;
        target.tvName = null;
        target.tvData2 = null;
        target.tvData3 = null;
        target.swipeRefreshLayout = null;
        target.scrollView = null;
        target.iv_vip = null;
        target.ll_point_order = null;

        // Removing listeners is required on its own: each anonymous listener captured the
        // constructor's target parameter, not the field, so nulling this.target does not stop a
        // click from reaching the fragment or release the fragment from these views.
        view2131297195.setOnClickListener(null);
        // Dropping the view reference after detaching keeps this object from holding the view
        // hierarchy once unbind() returns.
        view2131297195 = null;
        view2131297196.setOnClickListener(null);
        view2131297196 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131296673.setOnClickListener(null);
        view2131296673 = null;
        view2131297197.setOnClickListener(null);
        view2131297197 = null;
        view2131297167.setOnClickListener(null);
        view2131297167 = null;
        view2131297169.setOnClickListener(null);
        view2131297169 = null;
        view2131296963.setOnClickListener(null);
        view2131296963 = null;
        view2131297007.setOnClickListener(null);
        view2131297007 = null;
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131296696.setOnClickListener(null);
        view2131296696 = null;
        view2131297117.setOnClickListener(null);
        view2131297117 = null;
        view2131297012.setOnClickListener(null);
        view2131297012 = null;
        view2131296333.setOnClickListener(null);
        view2131296333 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131296987.setOnClickListener(null);
        view2131296987 = null;
        view2131296988.setOnClickListener(null);
        view2131296988 = null;
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
        // task_2's listener is removed here even though the fragment had no field for it.
        view2131297168.setOnClickListener(null);
        view2131297168 = null;
        // These detach pairs must match the clickable views in the constructor one for one; adding
        // a clickable view needs a view field, a constructor block and a pair here, or its
        // listener keeps reaching the fragment.
        view2131297170.setOnClickListener(null);
        view2131297170 = null;
    }
}
