/*
 * Wires TransferActivity to its layout: the title-bar arrow, the title and the LRecyclerView go
 * into the activity's fields. Only the arrow gets a click listener, which calls onViewClicked.
 * unbind nulls all three fields, removes that listener and rejects a second call.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.R;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View view2131297195;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Views are searched from the decor view, so this works only after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    // The list must be an LRecyclerView in the layout; any other class, or no view with this id,
    // makes binding throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listener releases the activity it captured, so the screen can be collected
    // after unbinding.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
  }
}
