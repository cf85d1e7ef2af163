/*
 * Wires CardPhotoActivity's layout to its annotated fields; each required lookup throws if an id
 * is missing or the view has the wrong class, so layout and activity must agree. Each
 * click-enabled view gets its own debounced listener that forwards to the activity. That view is
 * also kept in a private field, because unbind needs it to remove the listener. unbind is
 * single-use and clears the activity's view fields before it detaches the listeners.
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
 * Binds ten views of CardPhotoActivity. The six clickable ones share onViewClicked, while the three
 * logos get no click listener.
 */
public class CardPhotoActivity_ViewBinding implements Unbinder {
  private CardPhotoActivity target;

  private View view2131297195;

  private View view2131297310;

  private View view2131297312;

  private View view2131296608;

  private View view2131296610;

  private View view2131296611;

  @UiThread
  public CardPhotoActivity_ViewBinding(CardPhotoActivity target) {
    // Searches from the decor view, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPhotoActivity_ViewBinding(final CardPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The same local view is reused for each clickable id: it is cast into the activity field,
    // stored privately for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.titleBar_iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.titleBar_iv_left, "field 'ivLeft'", ImageView.class);
    view2131297195 = view;
    // The debounced listener drops any click that arrives before the re-enable it posts to the
    // view has run, so a fast double tap is forwarded only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleBar_tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_Enter, "field 'getEnter' and method 'onViewClicked'");
    target.getEnter = Utils.castView(view, R.id.tv_get_Enter, "field 'getEnter'", TextView.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups go by resource id, not field name: tv_get_first fills getLast, so renaming either
    // side means updating the id, the field and the description string together.
    view = Utils.findRequiredView(source, R.id.tv_get_first, "field 'getLast' and method 'onViewClicked'");
    target.getLast = Utils.castView(view, R.id.tv_get_first, "field 'getLast'", TextView.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_data, "field 'ivData1' and method 'onViewClicked'");
    target.ivData1 = Utils.castView(view, R.id.iv_data, "field 'ivData1'", ImageView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_data2, "field 'ivData2' and method 'onViewClicked'");
    target.ivData2 = Utils.castView(view, R.id.iv_data2, "field 'ivData2'", ImageView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_data3, "field 'ivData3' and method 'onViewClicked'");
    target.ivData3 = Utils.castView(view, R.id.iv_data3, "field 'ivData3'", ImageView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logo views are only looked up and cast; with no listener and no stored reference, unbind
    // just nulls their fields.
    target.Logo1 = Utils.findRequiredViewAsType(source, R.id.logo_1, "field 'Logo1'", ImageView.class);
    target.Logo2 = Utils.findRequiredViewAsType(source, R.id.logo_2, "field 'Logo2'", ImageView.class);
    target.Logo3 = Utils.findRequiredViewAsType(source, R.id.logo_3, "field 'Logo3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPhotoActivity target = this.target;
    // A second unbind call throws instead of repeating the cleanup, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.getEnter = null;
    target.getLast = null;
    target.ivData1 = null;
    target.ivData2 = null;
    target.ivData3 = null;
    target.Logo1 = null;
    target.Logo2 = null;
    target.Logo3 = null;

    // Listener removal runs after the fields are nulled and uses the privately stored views, since
    // the activity's fields no longer reach them.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
