/*
 * Wires CommunityBBSActivity's annotated fields and its click handler to views found under a given
 * root. The constructor looks up each view, casts it to the field's type and stores it on the
 * activity. Four of these views also get a debouncing listener that forwards to onViewClicked, and
 * they are kept in the private view fields. unbind reverses this once: it clears the activity's
 * fields and detaches the four listeners.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class CommunityBBSActivity_ViewBinding implements Unbinder {
  private CommunityBBSActivity target;

  private View view2131297195;

  private View view2131296679;

  private View view2131296670;

  private View view2131296323;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public CommunityBBSActivity_ViewBinding(CommunityBBSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityBBSActivity_ViewBinding(final CommunityBBSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message string names the field and
    // method so the failure points at the missing binding.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_guadan, "field 'layoutGuadan' and method 'onViewClicked'");
    target.layoutGuadan = Utils.castView(view, R.id.layout_guadan, "field 'layoutGuadan'", RelativeLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_chenjiao, "field 'layoutChenjiao' and method 'onViewClicked'");
    target.layoutChenjiao = Utils.castView(view, R.id.layout_chenjiao, "field 'layoutChenjiao'", RelativeLayout.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuagan = Utils.findRequiredViewAsType(source, R.id.tv_guadan, "field 'tvGuagan'", TextView.class);
    target.tvChenjiao = Utils.findRequiredViewAsType(source, R.id.tv_chenjiao, "field 'tvChenjiao'", TextView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'Img_add' and method 'onViewClicked'");
    target.Img_add = Utils.castView(view, R.id.add, "field 'Img_add'", ImageView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once: target is nulled first, so a second call hits the IllegalStateException
   * instead of touching fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommunityBBSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.layoutGuadan = null;
    target.layoutChenjiao = null;
    target.tvGuagan = null;
    target.tvChenjiao = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.Img_add = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captures as target.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
  }
}
