/*
 * Connects the views of a MyPointsActivity to its fields and sends clicks on the back icon and the
 * four summary rows to onViewClicked(View). Each clickable view is looked up with
 * findRequiredView, cast into the activity's field, kept in a binding field of its own and given a
 * debouncing listener. The other views are plain typed lookups. unbind nulls the activity's
 * fields, then detaches the five listeners through the binding's own references, and it throws if
 * it runs a second time.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class MyPointsActivity_ViewBinding implements Unbinder {
  private MyPointsActivity target;

  /**
   * Holds one reference per clickable view, independent of the activity's fields, so unbind can
   * still detach the listeners after those fields are cleared.
   */
  private View view2131297195;

  private View view2131297028;

  private View view2131297029;

  private View view2131297030;

  private View view2131297031;

  @UiThread
  public MyPointsActivity_ViewBinding(MyPointsActivity target) {
    // Uses the window's decor view as the root, so it only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPointsActivity_ViewBinding(final MyPointsActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws with this field and method text if the id is missing or castView finds a
    // different view type. A layout change that drops or retypes a bound view therefore fails
    // here.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // DebouncingOnClickListener filters rapid repeat clicks first. Each clickable view then passes
    // itself as p0, and onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_1, "field 'relative1' and method 'onViewClicked'");
    target.relative1 = Utils.castView(view, R.id.relative_1, "field 'relative1'", RelativeLayout.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_2, "field 'relative2' and method 'onViewClicked'");
    target.relative2 = Utils.castView(view, R.id.relative_2, "field 'relative2'", RelativeLayout.class);
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_3, "field 'relative3' and method 'onViewClicked'");
    target.relative3 = Utils.castView(view, R.id.relative_3, "field 'relative3'", RelativeLayout.class);
    view2131297030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scoreTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'scoreTotal'", TextView.class);
    target.scoreGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'scoreGame'", TextView.class);
    target.scoreAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'scoreAd'", TextView.class);
    target.scoreBounty = Utils.findRequiredViewAsType(source, R.id.tv_bounty, "field 'scoreBounty'", TextView.class);
    // The list view is bound here, but Init later replaces this field with the view returned by
    // LRecyclerViewUtils.setStyle.
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.llMyPoints = Utils.findRequiredViewAsType(source, R.id.ll_my_points, "field 'llMyPoints'", LinearLayout.class);
    target.tvUnGetScore = Utils.findRequiredViewAsType(source, R.id.tv_un_get_score, "field 'tvUnGetScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_4, "field 'relative4' and method 'onViewClicked'");
    target.relative4 = Utils.castView(view, R.id.relative_4, "field 'relative4'", RelativeLayout.class);
    view2131297031 = view;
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
    MyPointsActivity target = this.target;
    // this.target is nulled right after the check, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.relative1 = null;
    target.relative2 = null;
    target.relative3 = null;
    target.scoreTotal = null;
    target.scoreGame = null;
    target.scoreAd = null;
    target.scoreBounty = null;
    target.lRecyclerView = null;
    target.llMyPoints = null;
    target.tvUnGetScore = null;
    target.relative4 = null;

    // Detaching each listener drops the anonymous listener's reference to the activity. This must
    // go through the binding's own fields, because the activity's fields were nulled above.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
  }
}
