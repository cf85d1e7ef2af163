/*
 * Looks up each of AdvertisDetailActivity's fourteen bound views inside a root view, checks its
 * type and stores it in the matching field. Clicks on the back icon, the close text and the voice
 * icon are routed to onViewClicked. Those three views are also kept here, so unbind can remove
 * their listeners after nulling every field. Construct it after the layout is set, and call unbind
 * only once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrichtext.XRichText;

import com.solnelix.bibo.R;

public class AdvertisDetailActivity_ViewBinding implements Unbinder {
  private AdvertisDetailActivity target;

  /**
   * Held only for unbind; the activity's field for the same view is cleared on its own.
   */
  private View ivLeftView;

  private View tvCloseView;

  private View ivVoiceView;

  @UiThread
  public AdvertisDetailActivity_ViewBinding(AdvertisDetailActivity target) {
    // Looking up from the decor view searches the whole window, so binding has to follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisDetailActivity_ViewBinding(final AdvertisDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and castView throws if the
    // view is not the declared class; the quoted text names the field in that message.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Clicks pass through a debouncing listener, which drops a click landing right after another,
    // so a double tap on back or close calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.bt_last_time = Utils.findRequiredViewAsType(source, R.id.bt_last_time, "field 'bt_last_time'", TextView.class);
    // bt_next gets no click handler here; the activity sets its listener itself in loadData when a
    // URL is present.
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'bt_next'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", XRichText.class);
    target.ll_normal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'll_normal'", LinearLayout.class);
    target.ll_video = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_voice, "field 'iv_voice' and method 'onViewClicked'");
    target.iv_voice = Utils.castView(view, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    ivVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tv_title = null;
    target.tv_author = null;
    target.tv_create_time = null;
    target.bt_last_time = null;
    target.bt_next = null;
    target.tv_content = null;
    target.ll_normal = null;
    target.ll_video = null;
    target.videoView = null;
    target.tv_close = null;
    target.iv_voice = null;
    target.tv_top = null;

    // Removing the listeners stops the kept views from calling onViewClicked on an activity whose
    // fields are now null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
  }
}
