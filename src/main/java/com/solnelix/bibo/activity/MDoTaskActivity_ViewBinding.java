/*
 * Binds the task screen's pager, dot indicator and submit button to MDoTaskActivity and sends
 * clicks on the submit button and the back arrow to its onViewClicked. Both clickable views are
 * kept so that unbind can remove their listeners, and unbind may run only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MDoTaskActivity_ViewBinding implements Unbinder {
  private MDoTaskActivity target;

  private View view2131296389;

  private View view2131296600;

  @UiThread
  public MDoTaskActivity_ViewBinding(MDoTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MDoTaskActivity_ViewBinding(final MDoTaskActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or if the view has another type, so the
    // layout must contain all of these views.
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'vpTask'", ViewPager.class);
    target.midTask = Utils.findRequiredViewAsType(source, R.id.mid_task, "field 'midTask'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_taskSumbit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_taskSumbit, "field 'btnSubmit'", TextView.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is wired for clicks but is not stored on the activity, so the description
    // names only the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296600 = view;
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
    MDoTaskActivity target = this.target;
    // target is cleared first; a later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTask = null;
    target.midTask = null;
    target.btnSubmit = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
