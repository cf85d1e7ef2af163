/*
 * Connects the five views of HighPriceXSTaskFragment to its fields and routes their clicks to its
 * onViewClicked. For each id the constructor finds the required view in source, casts it to the
 * field's type, keeps the raw view in a private field and sets a debouncing click listener that
 * forwards to the target. unbind, which may run only once, clears the fragment's fields, then uses
 * the kept views to remove the listeners.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class HighPriceXSTaskFragment_ViewBinding implements Unbinder {
  private HighPriceXSTaskFragment target;

  /**
   * Kept so unbind can still reach each view to remove its listener after the fragment's fields
   * have been cleared.
   */
  private View tvNbDespView;
  private View mRlNbAnswerView;
  private View mRlDcbView;
  private View mRlMzView;
  private View mRlLyqView;

  @UiThread
  public HighPriceXSTaskFragment_ViewBinding(final HighPriceXSTaskFragment target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with a message naming both the field and the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.tv_nb_desp, "field 'tvNbDesp' and method 'onViewClicked'");
    // The cast checks the view against the field's type, so a layout that changes the view class
    // fails here rather than later.
    target.tvNbDesp = Utils.castView(view, R.id.tv_nb_desp, "field 'tvNbDesp'", TextView.class);
    tvNbDespView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view; onViewClicked chooses its action by p0's id.
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, keep and listen steps as for the first view, repeated for each remaining
    // id.
    view = Utils.findRequiredView(source, R.id.rl_nb_answer, "field 'mRlNbAnswer' and method 'onViewClicked'");
    target.mRlNbAnswer = Utils.castView(view, R.id.rl_nb_answer, "field 'mRlNbAnswer'", RelativeLayout.class);
    mRlNbAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dcb, "field 'mRlDcb' and method 'onViewClicked'");
    target.mRlDcb = Utils.castView(view, R.id.rl_dcb, "field 'mRlDcb'", RelativeLayout.class);
    mRlDcbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mz, "field 'mRlMz' and method 'onViewClicked'");
    target.mRlMz = Utils.castView(view, R.id.rl_mz, "field 'mRlMz'", RelativeLayout.class);
    mRlMzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lyq, "field 'mRlLyq' and method 'onViewClicked'");
    target.mRlLyq = Utils.castView(view, R.id.rl_lyq, "field 'mRlLyq'", RelativeLayout.class);
    mRlLyqView = view;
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
    HighPriceXSTaskFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.tvNbDesp = null;
    target.mRlNbAnswer = null;
    target.mRlDcb = null;
    target.mRlMz = null;
    target.mRlLyq = null;

    // Listeners are removed through the kept views, because the fragment's own fields were set to
    // null just above.
    tvNbDespView.setOnClickListener(null);
    tvNbDespView = null;
    mRlNbAnswerView.setOnClickListener(null);
    mRlNbAnswerView = null;
    mRlDcbView.setOnClickListener(null);
    mRlDcbView = null;
    mRlMzView.setOnClickListener(null);
    mRlMzView = null;
    mRlLyqView.setOnClickListener(null);
    mRlLyqView = null;
  }
}
