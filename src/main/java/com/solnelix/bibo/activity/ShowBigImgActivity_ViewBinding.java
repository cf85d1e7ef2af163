/*
 * Connects ShowBigImgActivity's view fields and click handling to a view tree, and later undoes
 * that. The constructors look up each required view by id and assign it into the activity, failing
 * with a message that names the field when an id is missing or has the wrong type. The back icon
 * and the right title text get debounced listeners that both call onViewClicked, and those two
 * views are kept here so unbind can detach them. unbind clears every assigned field and listener
 * and may run only once.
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
import com.solnelix.bibo.widgets.HackyViewPager;

/**
 * Class: ShowBigImgActivity_ViewBinding.java
 */
@SuppressWarnings("all")
public class ShowBigImgActivity_ViewBinding implements Unbinder{
    private ShowBigImgActivity target;
    private View titleBarIvLeftView;
    private View titleBarTvRightView;

    /**
     * The window's decor view is used as the root, so this must run after setContentView has
     * inflated the layout.
     */
    @UiThread
    public ShowBigImgActivity_ViewBinding(final ShowBigImgActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ShowBigImgActivity_ViewBinding(final ShowBigImgActivity target, View view) {
      // The target is kept so unbind can null its fields; a null target marks the bindings as
      // already cleared.
      this.target = target;

      target.bigImgViewpager = Utils.findRequiredViewAsType(view, R.id.big_img_viewpager, "field 'bigImgViewpager'", HackyViewPager.class);
      // The view is fetched untyped first because it is used both as the typed field and as the
      // holder of the click listener.
      View view1 = Utils.findRequiredView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
      target.titleBarIvLeft = Utils.castView(view1, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
      titleBarIvLeftView = view1;
      // The debouncing listener drops rapid repeat taps before it forwards the click to
      // onViewClicked.
      view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
        target.titleBarTvLeft = Utils.findRequiredViewAsType(view, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
        target.titleBarTvTitle = Utils.findRequiredViewAsType(view, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
        View view2 = Utils.findRequiredView(view, R.id.titleBar_tv_right, "field 'titleBarTvRight' and method 'onViewClicked'");
        target.titleBarTvRight = Utils.castView(view2, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
        titleBarTvRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBarIvRight = Utils.findRequiredViewAsType(view, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
  }

    @CallSuper
    @Override
    public void unbind() {
      ShowBigImgActivity target = this.target;
      // A second call throws, because the first call set target to null.
      if (target == null)
          throw new IllegalStateException("Bindings already cleared.");

      this.target = null;

      target.bigImgViewpager= null;
      target.titleBarIvLeft = null;
      target.titleBarTvLeft = null;
      target.titleBarTvTitle = null;
      target.titleBarTvRight = null;
      target.titleBarIvRight = null;

      // The anonymous listeners capture the activity, so they are removed here before the
      // references to the views are dropped.
      titleBarIvLeftView.setOnClickListener(null);
      titleBarIvLeftView = null;
      titleBarTvRightView.setOnClickListener(null);
      titleBarTvRightView = null;

  }

}
