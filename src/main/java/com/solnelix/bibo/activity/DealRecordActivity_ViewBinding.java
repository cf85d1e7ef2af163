/*
 * Connects DealRecordActivity's fields to its layout. The constructor finds seven views by id. For
 * the back arrow, the submit text and both date fields it also installs a debounced click listener
 * that forwards to onClickEvent, and it keeps each of those views. unbind clears the activity's
 * fields and those four listeners, and may run only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class DealRecordActivity_ViewBinding implements Unbinder {
  private DealRecordActivity target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View titleBarIvLeftView;

  private View titleBarTvRightView;

  private View tvStartView;

  private View tvEndView;

  @UiThread
  public DealRecordActivity_ViewBinding(DealRecordActivity target) {
    // Looks up views under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealRecordActivity_ViewBinding(final DealRecordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id fails here, and the description string names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onClickEvent'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    titleBarIvLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, then passes the view to onClickEvent, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without a click handler are found and cast to the field type in one required call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.ll_no_tip = Utils.findRequiredViewAsType(source, R.id.ll_no_tip, "field 'll_no_tip'", ViewGroup.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_tv_right, "field 'titleBar_tv_right' and method 'onClickEvent'");
    target.titleBar_tv_right = Utils.castView(view, R.id.titleBar_tv_right, "field 'titleBar_tv_right'", TextView.class);
    titleBarTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onClickEvent'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClickEvent'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DealRecordActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ll_no_tip = null;
    target.lRecyclerView = null;
    target.titleBar_tv_right = null;
    target.tv_start = null;
    target.tv_end = null;

    // Listeners are removed through the stored views, because the activity fields were just
    // nulled.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    titleBarTvRightView.setOnClickListener(null);
    titleBarTvRightView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
