/*
 * Binds ShopFragment's three LinearLayout fields and gives all five entries a debouncing click
 * listener. Every listener calls the same onViewClicked(View) with the tapped view, so the
 * fragment decides what to do by the view's id. The constructor throws if any of the five views is
 * missing, or if one of the first three is not a LinearLayout. unbind clears the fields and all
 * five listeners once, and a second call throws.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Each stored view exists only so unbind can remove its click listener; the fragment has no
   * fields for the fourth and fifth.
   */
  private View image1View;

  private View image2View;

  private View image3View;

  private View image4View;

  private View image5View;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, cast into the fragment's field and then given the listener.
    view = Utils.findRequiredView(source, R.id.image_1, "field 'image1' and method 'onViewClicked'");
    target.image1 = Utils.castView(view, R.id.image_1, "field 'image1'", LinearLayout.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because one handler serves all five entries.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_2, "field 'image2' and method 'onViewClicked'");
    target.image2 = Utils.castView(view, R.id.image_2, "field 'image2'", LinearLayout.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_3, "field 'image3' and method 'onViewClicked'");
    target.image3 = Utils.castView(view, R.id.image_3, "field 'image3'", LinearLayout.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click listener, so no cast or fragment field is involved.
    view = Utils.findRequiredView(source, R.id.image_4, "method 'onViewClicked'");
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_5, "method 'onViewClicked'");
    image5View = view;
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
    ShopFragment target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;

    // All five listeners are detached, including those on views without fragment fields.
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;
    image5View.setOnClickListener(null);
    image5View = null;
  }
}
