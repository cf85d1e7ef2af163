/*
 * Looks up each bound view by id, failing when a view is missing or of the wrong type, and routes
 * clicks on the search row to onViewClicked. unbind nulls every field, removes that click listener
 * and drops the target reference, so a second call throws IllegalStateException.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MallTypeFragment_ViewBinding implements Unbinder {
  private MallTypeFragment target;

  private View llSearchView;

  @UiThread
  public MallTypeFragment_ViewBinding(final MallTypeFragment target, View source) {
    this.target = target;

    View view;
    target.rvTypeLeft = Utils.findRequiredViewAsType(source, R.id.rv_type_left, "field 'rvTypeLeft'", RecyclerView.class);
    target.rvTypeRight = Utils.findRequiredViewAsType(source, R.id.rv_type_right, "field 'rvTypeRight'", RecyclerView.class);
    target.malltypeBanner = Utils.findRequiredViewAsType(source, R.id.malltype_banner, "field 'malltypeBanner'", Banner.class);
    target.malltypeIndicator = Utils.findRequiredViewAsType(source, R.id.malltype_indicator, "field 'malltypeIndicator'", MagicIndicator.class);
    target.etMallHomeSearch = Utils.findRequiredViewAsType(source, R.id.et_mall_home_search, "field 'etMallHomeSearch'", TextView.class);
    // The ll_search view is looked up once, cast for the llSearch field, and used as the click
    // source.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // Kept so that unbind can detach the click listener.
    llSearchView = view;
    // ButterKnife's DebouncingOnClickListener handles only the first of several clicks posted
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivMallMessage = Utils.findRequiredViewAsType(source, R.id.iv_mall_message, "field 'ivMallMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTypeLeft = null;
    target.rvTypeRight = null;
    target.malltypeBanner = null;
    target.malltypeIndicator = null;
    target.etMallHomeSearch = null;
    target.llSearch = null;
    target.ivMallMessage = null;

    // Removing the listener drops the reference the view held, through the anonymous class, to the
    // fragment.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
