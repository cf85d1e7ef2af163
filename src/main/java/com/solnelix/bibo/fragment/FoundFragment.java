/*
 * Treats four tab labels as a single-choice group. Tapping one marks only that label selected and
 * records a type code, and the income tab is preselected when the view is created. A wallet
 * listener can be stored through a setter.
 */
package com.solnelix.bibo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseFragment;

public class FoundFragment extends BaseFragment {

    onWalletClickListenter onWalletClickListenter;
    Unbinder unbinder;

    /**
     * Tab codes: all is 0, income is 1, goods is 2, good is 3. It starts at 0 but becomes 1 in
     * onViewCreated.
     */
    int type = 0;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_income)
    TextView tvIncome;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_found);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeTab(tvIncome);
        type = 1;
    }

    /**
     * Compares by reference, so exactly the passed view ends up selected and the other three are
     * cleared.
     */
    private void changeTab(TextView view) {
        tvAll.setSelected(view == tvAll);
        tvGoods.setSelected(view == tvGoods);
        tvIncome.setSelected(view == tvIncome);
        tvGood.setSelected(view == tvGood);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void setOnWalletClickListenter(FoundFragment.onWalletClickListenter walletClickListenter) {
        this.onWalletClickListenter = walletClickListenter;
    }

    @OnClick({R.id.tv_all, R.id.tv_goods, R.id.tv_income, R.id.tv_good})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                changeTab(tvAll);
                type = 0;
                break;
            case R.id.tv_goods:
                changeTab(tvGoods);
                type = 2;
                break;
            case R.id.tv_income:
                changeTab(tvIncome);
                type = 1;
                break;
            case R.id.tv_good:
                changeTab(tvGood);
                type = 3;
                break;
        }
    }

    /**
     * One-method callback whose implementation is supplied through setOnWalletClickListenter.
     */
    public interface onWalletClickListenter {//钱包点击监听
        void onWalletClick();
    }
}
