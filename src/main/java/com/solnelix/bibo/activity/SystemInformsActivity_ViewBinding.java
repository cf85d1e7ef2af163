/*
 * Binds SystemInformsActivity's back icon and title fields from a view tree, and routes back-icon
 * clicks to onViewClicked through a debounced listener. Each lookup is required and fails with a
 * message that names the field if the id is missing or has another type. The back icon's view is
 * kept so that unbind can detach its listener after nulling the activity's fields; unbind may run
 * only once.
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

/**
 * 功能：系统通知 */
@SuppressWarnings("all")
public class SystemInformsActivity_ViewBinding implements Unbinder{
    private SystemInformsActivity target;
    private View ivLeftView;

    @UiThread
    public SystemInformsActivity_ViewBinding(final SystemInformsActivity target) {
        // The decor view is used as the root, so binding must follow setContentView.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SystemInformsActivity_ViewBinding(final SystemInformsActivity target, View view) {
      this.target = target;

      // The view is fetched untyped, then stored both as the typed field and in ivLeftView for its
      // listener.
      View view1 = Utils.findRequiredView(view, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
      target.ivLeft = Utils.castView(view1, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
      ivLeftView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
  }

    @CallSuper
    @Override
    public void unbind() {
      // A null target means unbind already ran, so a second call throws.
      SystemInformsActivity target = this.target;
      if (target == null)
          throw new IllegalStateException("Bindings already cleared.");

      this.target = null;

      target.ivLeft = null;
      target.tvTitle = null;

      // The listener captures the activity, so it is cleared before the view reference is dropped.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

  }

}
