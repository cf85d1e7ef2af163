/*
 * Looks up the title-bar back icon, the title text and two text views of CardManageActivity's
 * layout, and stores them in the activity's fields. Clicks on the three clickable ones go through
 * debounced listeners to the activity's single onViewClicked handler. Those three views are also
 * kept in private fields so that unbind can detach their listeners after it nulls the activity's
 * fields. unbind works once per instance.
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

public class CardManageActivity_ViewBinding implements Unbinder {
  private CardManageActivity target;

  private View view2131297195;

  private View view2131297256;

  private View view2131296351;

  @UiThread
  public CardManageActivity_ViewBinding(CardManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardManageActivity_ViewBinding(final CardManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and castView throws
    // if the view is not an ImageView, so a mismatch between layout and activity surfaces here at
    // bind time.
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
    view = Utils.findRequiredView(source, R.id.tv_card_enter, "field 'cardEnter' and method 'onViewClicked'");
    target.cardEnter = Utils.castView(view, R.id.tv_card_enter, "field 'cardEnter'", TextView.class);
    view2131297256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_record, "field 'bindRecord' and method 'onViewClicked'");
    target.bindRecord = Utils.castView(view, R.id.bind_record, "field 'bindRecord'", TextView.class);
    view2131296351 = view;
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
    CardManageActivity target = this.target;
    // Capturing target and nulling the field first makes a second unbind throw, rather than
    // calling setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.cardEnter = null;
    target.bindRecord = null;

    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
