/*
 * Wires MallGoodsSearchActivity's view fields to the views in its layout and sends clicks on the
 * back icon and the search bar to the activity's onViewClicked. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set. Each required
 * lookup throws if an id is absent or if the view has the wrong type. unbind clears the target's
 * fields, detaches both listeners, and may be called only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.widgets.WidgetypeSelect;

public class MallGoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; it becomes null after unbind, and that is
   * how a second call is detected.
   */
  private MallGoodsSearchActivity target;

  /**
   * Keeps the search bar view that got a listener so unbind can still remove that listener after
   * the target's fields are nulled.
   */
  private View view2131296738;

  private View view2131296649;

  @UiThread
  public MallGoodsSearchActivity_ViewBinding(MallGoodsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallGoodsSearchActivity_ViewBinding(final MallGoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or of
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack' and method 'onViewClicked'");
    target.ivSearchBack = Utils.castView(view, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
    view2131296649 = view;
    // The debounced listener ignores further clicks on any debounced view until the main thread
    // runs its re-enable step, so a quick double tap reaches onViewClicked once. Both listeners
    // pass the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMallSearch = Utils.findRequiredViewAsType(source, R.id.et_mall_search, "field 'etMallSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMallMessage = Utils.findRequiredViewAsType(source, R.id.iv_mall_message, "field 'ivMallMessage'", ImageView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_searchresult, "field 'rvResult'", RecyclerView.class);
    target.mallSearchRefresh = Utils.findRequiredViewAsType(source, R.id.mall_search_refresh, "field 'mallSearchRefresh'", SmartRefreshLayout.class);
    target.wsSelect = Utils.findRequiredViewAsType(source, R.id.ws_select, "field 'wsSelect'", WidgetypeSelect.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallGoodsSearchActivity target = this.target;
    // The null target doubles as the already-unbound flag, so a repeated unbind fails loudly
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearchBack = null;
    target.etMallSearch = null;
    target.llSearch = null;
    target.ivMallMessage = null;
    target.rvResult = null;
    target.mallSearchRefresh = null;
    target.wsSelect = null;

    // Listeners are removed through the held views because the target's matching fields were
    // nulled just above.
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}
