/*
 * Binds FastXSTaskFragment's three tiles, assigning rl_hz to mRlHz and routing taps on all three
 * to onViewClicked. unbind clears the field and every listener.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class FastXSTaskFragment_ViewBinding implements Unbinder {
  private FastXSTaskFragment target;

  private View rlHzView;

  private View rlAdView;

  private View rlMxrView;

  @UiThread
  public FastXSTaskFragment_ViewBinding(final FastXSTaskFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.rl_hz, "field 'mRlHz' and method 'onViewClicked'");
    target.mRlHz = Utils.castView(view, R.id.rl_hz, "field 'mRlHz'", RelativeLayout.class);
    rlHzView = view;
    // The debouncing listener drops rapid repeat taps, so one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_ad and rl_mxr have no field, but their views are kept so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.rl_ad, "method 'onViewClicked'");
    rlAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mxr, "method 'onViewClicked'");
    rlMxrView = view;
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
    FastXSTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHz = null;

    // Removing each listener drops its reference to the fragment.
    rlHzView.setOnClickListener(null);
    rlHzView = null;
    rlAdView.setOnClickListener(null);
    rlAdView = null;
    rlMxrView.setOnClickListener(null);
    rlMxrView = null;
  }
}
