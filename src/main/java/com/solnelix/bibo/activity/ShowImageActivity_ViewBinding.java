/*
 * Binds ShowImageActivity's single image view field from a view tree and clears it again. The
 * one-argument constructor uses the activity's decor view as the root, and the lookup fails with a
 * message that names the field if the id is missing or has another type. unbind nulls the field
 * and throws if it runs a second time.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solnelix.bibo.R;

@SuppressWarnings("all")
public class ShowImageActivity_ViewBinding implements Unbinder{
    private ShowImageActivity target;

    @UiThread
    public ShowImageActivity_ViewBinding(final ShowImageActivity target) {
        // The decor view exists only after setContentView, so binding must come after it.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ShowImageActivity_ViewBinding(final ShowImageActivity target, View view) {
      this.target = target;

      target.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", SubsamplingScaleImageView.class);
  }

    @CallSuper
    @Override
    public void unbind() {
      ShowImageActivity target = this.target;
      // Calling unbind twice throws, because target was already set to null.
      if (target == null)
          throw new IllegalStateException("Bindings already cleared.");

      this.target = null;

      target.imageView= null;

  }

}
