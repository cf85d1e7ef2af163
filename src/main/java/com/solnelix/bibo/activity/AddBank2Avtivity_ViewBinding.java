/*
 * Butter Knife binding for AddBank2Avtivity. It assigns the title-bar views and the three card
 * fields, and attaches debouncing click listeners to the back icon and the confirm view. Both
 * listeners call the same onViewClicked, which tells them apart by view id. unbind nulls every
 * field and detaches both listeners, and it throws if it is called a second time.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class AddBank2Avtivity_ViewBinding implements Unbinder {
  private AddBank2Avtivity target;

  private View titleBarIvLeftView;

  private View tvGetEnterView;

  @UiThread
  public AddBank2Avtivity_ViewBinding(AddBank2Avtivity target) {
    // The decor view is used as the root, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBank2Avtivity_ViewBinding(final AddBank2Avtivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    titleBarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    // The confirm view with id tv_get_Enter is stored in the field tvCode2 and keeps its own
    // reference for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_get_Enter, "field 'tvCode2' and method 'onViewClicked'");
    target.tvCode2 = Utils.castView(view, R.id.tv_get_Enter, "field 'tvCode2'", TextView.class);
    tvGetEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCard3 = Utils.findRequiredViewAsType(source, R.id.tv_card3, "field 'tvCard3'", EditText.class);
    target.tvCard2 = Utils.findRequiredViewAsType(source, R.id.tv_card2, "field 'tvCard2'", EditText.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBank2Avtivity target = this.target;
    // Setting target to null first marks the binding as used, so a repeated unbind fails here
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvCode2 = null;
    target.tvCard3 = null;
    target.tvCard2 = null;
    target.tvCard = null;

    // Both listeners are detached before their view references are dropped.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    tvGetEnterView.setOnClickListener(null);
    tvGetEnterView = null;
  }
}
