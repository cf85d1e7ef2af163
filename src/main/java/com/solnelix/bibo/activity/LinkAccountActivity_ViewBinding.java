/*
 * Binds LinkAccountActivity's back icon, title and nickname text. Clicks on the back icon and the
 * nickname are forwarded to onViewClicked with the clicked view. The back icon and nickname are
 * also kept in fields here so unbind can remove their listeners. The title has no listener and is
 * only assigned.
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

import com.solnelix.bibo.R;

public class LinkAccountActivity_ViewBinding implements Unbinder {
  private LinkAccountActivity target;

  private View ivLeftView;

  private View nicknameView;

  @UiThread
  public LinkAccountActivity_ViewBinding(LinkAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkAccountActivity_ViewBinding(final LinkAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    // The nickname view is both the tvNickam field and a click source, so a single lookup feeds
    // both; the error text names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_nicknam, "field 'tvNickam' and method 'onViewClicked'");
    target.tvNickam = Utils.castView(view, R.id.tv_nicknam, "field 'tvNickam'", TextView.class);
    nicknameView = view;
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
    LinkAccountActivity target = this.target;
    // The target is nulled before anything else, so a repeated unbind fails here rather than
    // touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvNickam = null;

    // Listeners are detached while the view references are still held, then the references are
    // dropped.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
