/*
 * Assigns GetTaskCollectionInfoActivity's view fields from views found by id and sends clicks on
 * the back icon and the submit button to onViewClicked; unbind undoes all of it. The one-argument
 * constructor searches the window's decor view. Every lookup goes through a required-view helper,
 * so an id missing from the layout makes binding fail. The two clickable views are kept in fields
 * so unbind can detach their listeners, and unbind nulls target first, so a second call throws.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class GetTaskCollectionInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private GetTaskCollectionInfoActivity target;

  /**
   * Holds the titleBar_iv_left view so unbind can remove its click listener.
   */
  private View view2131297195;

  /**
   * Holds the btn_submit view for the same reason.
   */
  private View view2131296388;

  @UiThread
  public GetTaskCollectionInfoActivity_ViewBinding(GetTaskCollectionInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetTaskCollectionInfoActivity_ViewBinding(final GetTaskCollectionInfoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view2131297195 = view;
    // The debouncing listener filters rapid repeat taps before forwarding a click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBarTvLeft = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarTvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rvTip = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'rvTip'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    // castView checks that the submit view is a TextView, matching the field's declared type.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTaskBottom = Utils.findRequiredViewAsType(source, R.id.ll_task_bottom, "field 'llTaskBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetTaskCollectionInfoActivity target = this.target;
    // The target is read into a local before clearing, so the field assignments below still reach
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.tvTip = null;
    target.rvTip = null;
    target.tvType = null;
    target.rvType = null;
    target.btnSubmit = null;
    target.llTaskBottom = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
