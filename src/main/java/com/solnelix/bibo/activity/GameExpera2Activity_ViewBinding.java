/*
 * Binds GameExpera2Activity's three image fields and its LRecyclerView from a root view. Each
 * image also gets a debounced click listener that calls onViewClicked. References to the three
 * clicked views are held here so unbind can clear their listeners after nulling the activity's
 * fields. unbind throws if it runs a second time, because target is cleared on the first call.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class GameExpera2Activity_ViewBinding implements Unbinder {
  private GameExpera2Activity target;

  /**
   * These three references exist only so unbind can detach the listeners set in the constructor.
   */
  private View img1View;
  private View img2View;
  private View img3View;

  @UiThread
  public GameExpera2Activity_ViewBinding(GameExpera2Activity target) {
    // Searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameExpera2Activity_ViewBinding(final GameExpera2Activity target, View source) {
    this.target = target;

    View view;
    // Each image goes through the same steps: find it, failing with the quoted text if it is
    // absent; cast it to ImageView; keep it; and attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_1, "field 'ivImg1' and method 'onViewClicked'");
    target.ivImg1 = Utils.castView(view, R.id.img_1, "field 'ivImg1'", ImageView.class);
    img1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_2, "field 'ivImg2' and method 'onViewClicked'");
    target.ivImg2 = Utils.castView(view, R.id.img_2, "field 'ivImg2'", ImageView.class);
    img2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_3, "field 'ivImg3' and method 'onViewClicked'");
    target.ivImg3 = Utils.castView(view, R.id.img_3, "field 'ivImg3'", ImageView.class);
    img3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view is required even though it gets no listener: a layout without
    // R.id.recyclerView makes binding fail.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameExpera2Activity target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.recyclerView = null;

    // Each listener is removed before its view reference is dropped.
    img1View.setOnClickListener(null);
    img1View = null;
    img2View.setOnClickListener(null);
    img2View = null;
    img3View.setOnClickListener(null);
    img3View = null;
  }
}
