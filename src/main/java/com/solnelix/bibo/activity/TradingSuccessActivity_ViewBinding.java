/*
 * Connects TradingSuccessActivity to its layout. The constructor fills the activity's thirteen
 * view fields and attaches click handling to the title-bar arrow and the bottom back button. Both
 * call onViewClicked with the clicked view, so the activity tells them apart by id. unbind clears
 * every field, detaches both listeners and may run only once.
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

public class TradingSuccessActivity_ViewBinding implements Unbinder {
  private TradingSuccessActivity target;

  /**
   * This field and the next keep the arrow and the back button so unbind can detach their
   * listeners. The other views need no reference here, because nothing is attached to them.
   */
  private View view2131297195;

  private View view2131296365;

  @UiThread
  public TradingSuccessActivity_ViewBinding(TradingSuccessActivity target) {
    // Searching from the decor view finds the views only after setContentView has run in the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingSuccessActivity_ViewBinding(final TradingSuccessActivity target, View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a click handler is found once and then cast, so the same
    // instance is stored in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'titleBarIvLeft' and method 'onViewClicked'");
    target.titleBarIvLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'titleBarIvLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked switch on its id. The debouncing listener ignores
        // clicks until its posted re-enable has run, so a fast double tap does not start
        // DealRecordActivity twice.
        target.onViewClicked(p0);
      }
    });
    // Views without handlers are found and type-checked in one call. A missing id, or a view of
    // another class, makes binding throw with the quoted field name.
    target.titleBarTvLeft = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_left, "field 'titleBarTvLeft'", TextView.class);
    target.titleBarTvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'titleBarTvTitle'", TextView.class);
    target.titleBarTvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'titleBarTvRight'", TextView.class);
    target.titleBarIvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_iv_right, "field 'titleBarIvRight'", ImageView.class);
    target.ivLeftHeader = Utils.findRequiredViewAsType(source, R.id.iv_leftHeader, "field 'ivLeftHeader'", ImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_leftName, "field 'tvLeftName'", TextView.class);
    target.ivRightHeader = Utils.findRequiredViewAsType(source, R.id.iv_rightHeader, "field 'ivRightHeader'", ImageView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_rightName, "field 'tvRightName'", TextView.class);
    target.tvJifenValue = Utils.findRequiredViewAsType(source, R.id.tv_jifenValue, "field 'tvJifenValue'", TextView.class);
    target.tvCharejifenValue = Utils.findRequiredViewAsType(source, R.id.tv_charejifenValue, "field 'tvCharejifenValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingSuccessActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIvLeft = null;
    target.titleBarTvLeft = null;
    target.titleBarTvTitle = null;
    target.titleBarTvRight = null;
    target.titleBarIvRight = null;
    target.ivLeftHeader = null;
    target.tvLeftName = null;
    target.ivRightHeader = null;
    target.tvRightName = null;
    target.tvJifenValue = null;
    target.tvCharejifenValue = null;
    target.btnBack = null;
    target.tvDate = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
  }
}
