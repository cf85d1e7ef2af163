/*
 * Finds DayDoDespActivity's four views by id under the given root and assigns them to its fields,
 * then clears them in unbind. No click listeners are set here.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class DayDoDespActivity_ViewBinding implements Unbinder {
  private DayDoDespActivity target;

  @UiThread
  public DayDoDespActivity_ViewBinding(DayDoDespActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayDoDespActivity_ViewBinding(DayDoDespActivity target, View source) {
    this.target = target;

    // Each lookup is required and checked against the type: a missing id or a view of another
    // class fails, and the message names the field.
    target.mIvDayDesp = Utils.findRequiredViewAsType(source, R.id.iv_day_desp, "field 'mIvDayDesp'", ImageView.class);
    target.mTvDayDespTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_desp_title, "field 'mTvDayDespTitle'", TextView.class);
    target.mWvDayDesp = Utils.findRequiredViewAsType(source, R.id.wv_day_desp, "field 'mWvDayDesp'", WebView.class);
    target.mLlDoParent = Utils.findRequiredViewAsType(source, R.id.ll_do_parent, "field 'mLlDoParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDoDespActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDayDesp = null;
    target.mTvDayDespTitle = null;
    target.mWvDayDesp = null;
    target.mLlDoParent = null;
  }
}
