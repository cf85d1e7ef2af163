/*
 * Binds four TextViews in a FoundFragment layout to the fragment's fields and sends a click on any
 * of them to the fragment's one onViewClicked(View) handler, which gets the tapped view and so can
 * tell the four apart by id. The constructor does every lookup and sets every listener in one
 * pass. unbind clears the fragment's fields, detaches the listeners and may run only once per
 * binding instance.
 */
package com.solnelix.bibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelix.bibo.R;

public class FoundFragment_ViewBinding implements Unbinder {
    private FoundFragment target;

    /**
     * These views are kept here, apart from the target's fields, so unbind can still detach each
     * listener after those fields have been nulled.
     */
    private View tvAllClickable;
    private View tvIncomeClickable;
    private View tvGoodsClickable;
    private View tvGoodClickable;

    @UiThread
    public FoundFragment_ViewBinding(final FoundFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source holds no view with this id, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllClickable = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views share this handler, so the passed view p0 is what tells which one
                // was tapped.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
        target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
        tvIncomeClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tvGoods' and method 'onViewClicked'");
        target.tvGoods = Utils.castView(view, R.id.tv_goods, "field 'tvGoods'", TextView.class);
        tvGoodsClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onViewClicked'");
        target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
        tvGoodClickable = view;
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
        // Reading and then nulling this.target makes a second unbind call throw
        // IllegalStateException instead of clearing the views again.
        FoundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAll = null;
        target.tvIncome = null;
        target.tvGoods = null;
        target.tvGood = null;

        // The listeners are removed through the saved views, because the target's fields were
        // already cleared above.
        tvAllClickable.setOnClickListener(null);
        tvAllClickable = null;
        tvIncomeClickable.setOnClickListener(null);
        tvIncomeClickable = null;
        tvGoodsClickable.setOnClickListener(null);
        tvGoodsClickable = null;
        tvGoodClickable.setOnClickListener(null);
        tvGoodClickable = null;
    }
}
