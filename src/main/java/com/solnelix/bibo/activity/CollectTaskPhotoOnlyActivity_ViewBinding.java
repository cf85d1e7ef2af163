/*
 * Binds CollectTaskPhotoOnlyActivity's view fields to views found by id in a source view. Clicks
 * on the back button, the publish button and both photo views are routed to onViewClick through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the source.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class CollectTaskPhotoOnlyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; it becomes null in unbind, which is how a second unbind is
   * detected.
   */
  private CollectTaskPhotoOnlyActivity target;

  /**
   * Each of these four fields keeps a clickable view so that unbind can remove its listener.
   */
  private View view2131297195;

  private View view2131297199;

  private View view2131296641;

  private View view2131296642;

  @UiThread
  public CollectTaskPhotoOnlyActivity_ViewBinding(CollectTaskPhotoOnlyActivity target) {
    // With no source given, views are looked up in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectTaskPhotoOnlyActivity_ViewBinding(final CollectTaskPhotoOnlyActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, when the id is missing; castView throws
    // when the view is of another type.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClick'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // Clicks are debounced, so a second tap in quick succession is dropped before it reaches
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleBar_tv_right, "field 'titleBar_tv_right' and method 'onViewClick'");
    target.titleBar_tv_right = Utils.castView(view, R.id.titleBar_tv_right, "field 'titleBar_tv_right'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view2131296641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_photo_only = Utils.findRequiredViewAsType(source, R.id.ll_photo_only, "field 'll_photo_only'", ViewGroup.class);
    target.rl_photo_text = Utils.findRequiredViewAsType(source, R.id.rl_photo_text, "field 'rl_photo_text'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_text, "field 'iv_photo_text' and method 'onViewClick'");
    target.iv_photo_text = Utils.castView(view, R.id.iv_photo_text, "field 'iv_photo_text'", ImageView.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectTaskPhotoOnlyActivity target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.titleBar_tv_right = null;
    target.iv_photo = null;
    target.ll_photo_only = null;
    target.rl_photo_text = null;
    target.iv_photo_text = null;
    target.et_content = null;

    // The listeners capture the target, so they are detached here as well as the fields being
    // cleared.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296641.setOnClickListener(null);
    view2131296641 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
  }
}
