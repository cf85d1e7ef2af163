/*
 * Connects CreditTransaActivity's views to its fields. The constructor finds the back arrow and
 * title by id, assigns them to the activity and forwards back-arrow clicks to onViewClicked.
 * unbind clears those fields and the listener, and can run once.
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

public class CreditTransaActivity_ViewBinding implements Unbinder {
  private CreditTransaActivity target;

  private View titleBarIvLeftView;

  @UiThread
  public CreditTransaActivity_ViewBinding(CreditTransaActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditTransaActivity_ViewBinding(final CreditTransaActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if the layout lacks this id the call fails, and the description string
    // names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    titleBarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditTransaActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;

    // The listener is removed through the stored view, because the activity field was just nulled.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
  }
}
