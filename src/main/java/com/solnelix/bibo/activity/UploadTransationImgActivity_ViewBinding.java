/*
 * Connects the upload screen's two views to its fields, sends taps on both to onViewClicked, and
 * undoes all of this on unbind. The one-argument constructor searches the window's decor view, so
 * the layout must already be set; onCreate does this before ButterKnife.bind.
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

public class UploadTransationImgActivity_ViewBinding implements Unbinder {
  private UploadTransationImgActivity target;

  private View btnUploadView;
  private View btnSubmitView;

  @UiThread
  public UploadTransationImgActivity_ViewBinding(UploadTransationImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadTransationImgActivity_ViewBinding(final UploadTransationImgActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent from the layout, so the field is never
    // left null.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", ImageView.class);
    btnUploadView = view;
    // The debouncing listener drops taps that arrive before an earlier tap has been handled on the
    // main thread, so a quick double tap does not open two pickers or start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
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
    UploadTransationImgActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpload = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from holding on to the activity.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
