/*
 * Binds the close icon of a MustLookActivity to its ivClose field and sends the icon's clicks to
 * the no-argument onViewClicked. unbind undoes both and throws if it runs a second time.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class MustLookActivity_ViewBinding implements Unbinder {
  private MustLookActivity target;

  private View view2131296605;

  @UiThread
  public MustLookActivity_ViewBinding(MustLookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MustLookActivity_ViewBinding(final MustLookActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks iv_close, so a missing view shows up at
    // bind time.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MustLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;

    // The listener is detached through the binding's own reference, since target.ivClose was just
    // set to null.
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
