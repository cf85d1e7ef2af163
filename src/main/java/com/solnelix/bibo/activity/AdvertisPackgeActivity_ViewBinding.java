/*
 * Connects AdvertisPackgeActivity's annotated fields and its back-arrow handler to the views of
 * its layout, and releases them later. The constructor looks up the title bar views and the twelve
 * image slots by ID and assigns them directly into the activity's package-visible fields. It also
 * attaches a click listener that forwards to onViewClicked, and unbind reverses all of this. The
 * lookups need the inflated views, so the constructor must run after setContentView.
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

public class AdvertisPackgeActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and null means the bindings were already released.
   */
  private AdvertisPackgeActivity target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View titleBarIvLeftView;

  @UiThread
  public AdvertisPackgeActivity_ViewBinding(AdvertisPackgeActivity target) {
    // With no explicit root, the search runs over the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisPackgeActivity_ViewBinding(final AdvertisPackgeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view. The quoted text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    titleBarIvLeftView = view;
    // The debouncing listener ignores a second tap that comes in quick succession after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'tvImg1'", ImageView.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'tvImg2'", ImageView.class);
    target.tvImg3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'tvImg3'", ImageView.class);
    target.tvImg4 = Utils.findRequiredViewAsType(source, R.id.img_4, "field 'tvImg4'", ImageView.class);
    target.tvImg5 = Utils.findRequiredViewAsType(source, R.id.img_5, "field 'tvImg5'", ImageView.class);
    target.tvImg6 = Utils.findRequiredViewAsType(source, R.id.img_6, "field 'tvImg6'", ImageView.class);
    target.tvImg7 = Utils.findRequiredViewAsType(source, R.id.img_7, "field 'tvImg7'", ImageView.class);
    target.tvImg8 = Utils.findRequiredViewAsType(source, R.id.img_8, "field 'tvImg8'", ImageView.class);
    target.tvImg9 = Utils.findRequiredViewAsType(source, R.id.img_9, "field 'tvImg9'", ImageView.class);
    target.tvImg10 = Utils.findRequiredViewAsType(source, R.id.img_10, "field 'tvImg10'", ImageView.class);
    target.tvImg11 = Utils.findRequiredViewAsType(source, R.id.img_11, "field 'tvImg11'", ImageView.class);
    target.tvImg12 = Utils.findRequiredViewAsType(source, R.id.img_12, "field 'tvImg12'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisPackgeActivity target = this.target;
    // A second call to unbind fails fast rather than acting on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvImg1 = null;
    target.tvImg2 = null;
    target.tvImg3 = null;
    target.tvImg4 = null;
    target.tvImg5 = null;
    target.tvImg6 = null;
    target.tvImg7 = null;
    target.tvImg8 = null;
    target.tvImg9 = null;
    target.tvImg10 = null;
    target.tvImg11 = null;
    target.tvImg12 = null;

    // Removing the listener also drops the reference it holds to the activity.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
  }
}
