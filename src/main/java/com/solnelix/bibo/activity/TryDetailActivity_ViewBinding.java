/*
 * Connects TryDetailActivity's annotated fields and click handler to views in its layout, and
 * clears them on unbind. The constructor finds each required view by id under the source root,
 * casts it to the field's type, and gives the back button, tv_upload_photo and tv_rob debouncing
 * click listeners. All three listeners call onViewClicked, which tells the views apart by id.
 * These three views are also kept in this object so unbind can detach their listeners after
 * nulling the activity's fields. unbind throws if called a second time.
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

public class TryDetailActivity_ViewBinding implements Unbinder {
  private TryDetailActivity target;

  /**
   * Back-button view held so unbind can remove its listener.
   */
  private View view2131297195;

  /**
   * tv_upload_photo view held so unbind can remove its listener.
   */
  private View view2131297438;

  /**
   * tv_rob view held so unbind can remove its listener.
   */
  private View view2131297391;

  @UiThread
  public TryDetailActivity_ViewBinding(TryDetailActivity target) {
    // Looks up ids in the activity's whole window by default.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryDetailActivity_ViewBinding(final TryDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view and appears in the
    // error raised if the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // DebouncingOnClickListener filters quick repeated clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_photo, "field 'tv_upload_photo' and method 'onViewClicked'");
    target.tv_upload_photo = Utils.castView(view, R.id.tv_upload_photo, "field 'tv_upload_photo'", TextView.class);
    view2131297438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rob, "field 'tv_rob' and method 'onViewClicked'");
    target.tv_rob = Utils.castView(view, R.id.tv_rob, "field 'tv_rob'", TextView.class);
    view2131297391 = view;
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
    TryDetailActivity target = this.target;
    // Bindings can be cleared only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.iv_cover = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_summary = null;
    target.tv_score = null;
    target.tv_rule = null;
    target.tv_upload_photo = null;
    target.tv_rob = null;

    // Listeners are detached so the views no longer call back into the activity.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297438.setOnClickListener(null);
    view2131297438 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
  }
}
