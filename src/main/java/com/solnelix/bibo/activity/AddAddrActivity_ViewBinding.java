/*
 * Butter Knife binding for AddAddrActivity. The constructor finds each annotated view under the
 * given root, assigns it to the activity's field, and sends clicks on the back icon and the code
 * icon to onViewClicked through debouncing listeners. unbind undoes this by clearing the fields
 * and detaching both listeners, and each binding can be unbound only once.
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

public class AddAddrActivity_ViewBinding implements Unbinder {
  private AddAddrActivity target;

  private View titleBarIvLeftView;

  private View ivGetCodeView;

  @UiThread
  public AddAddrActivity_ViewBinding(AddAddrActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddrActivity_ViewBinding(final AddAddrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and the method if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    // The view is kept here so that unbind can detach its listener later.
    titleBarIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_right, "field 'tvRight'", TextView.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.etHint = Utils.findRequiredViewAsType(source, R.id.et_hint, "field 'etHint'", EditText.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_getCode, "field 'ivGetCode' and method 'onViewClicked'");
    target.ivGetCode = Utils.castView(view, R.id.iv_getCode, "field 'ivGetCode'", ImageView.class);
    ivGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddrActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etAddr = null;
    target.etHint = null;
    target.tvEnter = null;
    target.ivGetCode = null;

    // Removing the listeners stops the views from keeping a reference back to the activity through
    // the anonymous listener classes.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    ivGetCodeView.setOnClickListener(null);
    ivGetCodeView = null;
  }
}
