/*
 * Butter Knife binding for AddBankActivity. It assigns the title, card, country label and country
 * row fields from the root view. Debouncing click listeners on the back icon, the confirm view and
 * the country row all call onViewClicked. The three clickable views are kept in their own fields
 * so unbind can detach their listeners after nulling every activity field, and unbind may run only
 * once.
 */
package com.solnelix.bibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  private View titleBarIvLeftView;

  private View tvGetEnterView;

  private View layoutCountryView;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // The lookup root is the window's decor view, so the activity must call setContentView before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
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
    // The confirm view is looked up with findRequiredView rather than by type because its listener
    // needs the plain View reference, and castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_get_Enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = Utils.castView(view, R.id.tv_get_Enter, "field 'tvEnter'", TextView.class);
    tvGetEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", EditText.class);
    target.tvCard2 = Utils.findRequiredViewAsType(source, R.id.tv_card2, "field 'tvCard2'", EditText.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    // The country row is bound both as a field, which the activity uses as the popup anchor, and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.layout_country, "field 'layoutCountry' and method 'onViewClicked'");
    target.layoutCountry = Utils.castView(view, R.id.layout_country, "field 'layoutCountry'", LinearLayout.class);
    layoutCountryView = view;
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
    AddBankActivity target = this.target;
    // Calling unbind again throws, because target was already cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvEnter = null;
    target.tvCard = null;
    target.tvCard2 = null;
    target.tvCountry = null;
    target.layoutCountry = null;

    // The listeners are cleared in the same order they were attached, and then each stored view
    // reference is set to null.
    titleBarIvLeftView.setOnClickListener(null);
    titleBarIvLeftView = null;
    tvGetEnterView.setOnClickListener(null);
    tvGetEnterView = null;
    layoutCountryView.setOnClickListener(null);
    layoutCountryView = null;
  }
}
