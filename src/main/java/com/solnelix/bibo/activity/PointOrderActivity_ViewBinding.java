package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class PointOrderActivity_ViewBinding implements Unbinder {
  private PointOrderActivity target;

  private View titleBarIvLeftView;

  @UiThread
  public PointOrderActivity_ViewBinding(PointOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointOrderActivity_ViewBinding(final PointOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onClickEvent'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    titleBarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    target.ll_no_tip = Utils.findRequiredView(source, R.id.ll_no_tip, "field 'll_no_tip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PointOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.lRecyclerView = null;
    target.ll_no_tip = null;

    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
  }
}
