/*
 * Binds BountyHunterActivity's title bar widgets, its two FrameLayout tab headers, its ViewPager
 * and its right-hand icon by id. Clicks on the back icon and on both headers are routed to the
 * activity's onViewClicked. The view2131297195, view2131296521 and view2131296523 fields keep the
 * three clickable views so unbind can detach their listeners after it clears the activity's
 * fields. The constructor must run after the layout is set and before the activity uses any bound
 * field.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class BountyHunterActivity_ViewBinding implements Unbinder {
    private BountyHunterActivity target;

    private View view2131297195;
    private View view2131296521;
    private View view2131296523;

    /**
     * The decor view is searched, so setContentView must have run first or the required lookups
     * throw.
     */
    @UiThread
    public BountyHunterActivity_ViewBinding(BountyHunterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BountyHunterActivity_ViewBinding(final BountyHunterActivity target, View source) {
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
        // The header is found once as a plain View so the same object gets the listener, then cast
        // to FrameLayout; a view of another type throws, naming fl_collection.
        view = Utils.findRequiredView(source, R.id.fl_collection, "field 'fl_collection' and method 'onViewClicked'");
        target.fl_collection = Utils.castView(view, R.id.fl_collection, "field 'fl_collection'", FrameLayout.class);
        view2131296521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_download, "field 'fl_download' and method 'onViewClicked'");
        target.fl_download = Utils.castView(view, R.id.fl_download, "field 'fl_download'", FrameLayout.class);
        view2131296523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager and the right-hand icon get no listener, so unbind only nulls their fields.
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BountyHunterActivity target = this.target;
        // A repeat call finds target already null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.fl_collection = null;
        target.fl_download = null;
        target.vp_content = null;
        target.titleBarIvRight = null;

        view2131297195.setOnClickListener(null);
        view2131297195 = null;
        view2131296521.setOnClickListener(null);
        view2131296521 = null;
        view2131296523.setOnClickListener(null);
        view2131296523 = null;
    }
}
