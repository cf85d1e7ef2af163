/*
 * Shows a paged list of point trades of one kind, chosen by the "dealType" argument (buy or sell),
 * and lets the user start a trade from a row. Pull-to-refresh resets page to 1 and load-more
 * increments it, then both call getDealList. Its callback replaces the rows for page 1, appends
 * rows for later pages, and undoes the increment on failure. Confirming a row's dialog calls
 * doAction, which sends a start request, refreshes the list and opens the order screen. When there
 * are no trades, a tip view replaces the list, and tapping the tip reloads page 1 with the loading
 * dialog.
 */
package com.solnelix.bibo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.ScoreTransationOrderActivity;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.CurrencyTradingBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;
import com.solnelix.bibo.widgets.TransactionPop;

import java.util.ArrayList;
import java.util.List;

public class PointDealFragment extends BaseFragment {

    public static final int DEAL_TYPE_BUY = 1;
    public static final int DEAL_TYPE_SELL = 2;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    Unbinder unbinder;

    /**
     * Starts at 1, the same value as DEAL_TYPE_BUY, and stays at 1 if no arguments were set.
     */
    private int dealType = 1;
    /**
     * One-based page number shared by the refresh and load-more listeners, the tip click and the
     * request callbacks.
     */
    private int page = 1;
    /**
     * Mirrors the adapter's rows; for page 1 the adapter is given this same list object.
     */
    private ArrayList<CurrencyTradingBean> list = new ArrayList<>();
    private BaseQuickLRecyclerAdapter<CurrencyTradingBean> mAdapter;
    /**
     * Captured in onAttach; used as the host for the trade dialog and for the order screen intent.
     */
    private Activity mActivity;
    @BindView(R.id.ll_no_tip)
    View ll_no_tip;
    @BindView(R.id.tv_no_tip)
    TextView tv_no_tip;

    /**
     * The trade type travels in the arguments bundle under "dealType", so onViewCreated can read
     * it back.
     */
    public static PointDealFragment newInstance(int dealType) {
        PointDealFragment pointDealFragment = new PointDealFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dealType", dealType);
        pointDealFragment.setArguments(bundle);
        return pointDealFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_collection);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_no_tip.setText("没有更多新交易");
        if (getArguments() != null) {
            dealType = getArguments().getInt("dealType");
        }

        mAdapter = new BaseQuickLRecyclerAdapter<CurrencyTradingBean>(mContext) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView tvPoint = holder.getView(R.id.tv_point);
                ImageView ivHeader = holder.getView(R.id.iv_header);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvId = holder.getView(R.id.tv_id);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvDeal = holder.getView(R.id.tv_deal);
                // The bean is read by position at bind time, and the listeners below capture it. A
                // recycled holder therefore always acts on the row it currently shows.
                CurrencyTradingBean bean = mAdapter.getDataList().get(position);
                // Concatenating with an empty string turns the amount into text before setText.
                tvPoint.setText("" + bean.getAmount());
                GlideUtil.showRoundImg(bean.getAvatar(), ivHeader);
                tvName.setText(bean.getNickname());
                tvId.setText("ID: " + bean.getUserId());
                // Replacing the space with a line break puts the date and the time on separate
                // lines.
                tvTime.setText(bean.getCreate_time().replace(" ", "\n"));
                tvDeal.setOnClickListener(v -> {
                    TransactionPop pop = new TransactionPop(mActivity, false);
                    pop.show();
                    pop.getContentView().findViewById(R.id.btn_cancle).setOnClickListener(v1 -> {
                        pop.dismiss();
                    });
                    pop.getContentView().findViewById(R.id.btn_confirm).setOnClickListener(v1 -> {
                        pop.dismiss();
                        // The start request is sent only after the confirm button; cancel just
                        // closes the dialog.
                        doAction(bean);
                    });
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_point_deal;
            }
        };

        // setStyle returns the list view, so the result is assigned back before the view is
        // configured further.
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_gray2)));

        // LRecyclerView takes its own wrapping adapter, which drives the pull-to-refresh and
        // load-more features around mAdapter.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            getDealList(false);
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            // The page is incremented before the request. onFailed decrements it again, so the
            // next load-more retries the same page.
            page++;
            getDealList(false);
        });
        // Fires the refresh listener, so the first page loads through the same path as a pull,
        // without the loading dialog.
        lRecyclerView.forceToRefresh();
    }

    private void getDealList(boolean load) {
        // Only the tip click passes true. Dismiss is called in every callback either way, which is
        // harmless when the dialog is not showing.
        if (load) {
            mLoadingDialog.show();
        }
        mCommAPI.currencyTrading(dealType, 0, page).enqueue(new CommCallback<BaseDictResponse<List<CurrencyTradingBean>>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<List<CurrencyTradingBean>> response) {
                mLoadingDialog.dismiss();
                // An empty later page while items are shown means paging reached the end: the list
                // stays visible. An empty first page clears the list and shows the empty tip.
                if (response.getResult().size() > 0) {
                    ll_no_tip.setVisibility(View.GONE);
                    lRecyclerView.setVisibility(View.VISIBLE);
                    // Example: page 1 with 5 items replaces the rows with those 5, and page 2 with
                    // 5 more appends them for 10 in total. Both list and adapter receive the new
                    // items.
                    if (page == 1) {
                        list.clear();
                        list.addAll(response.getResult());
                        mAdapter.setDataList(list);
                    } else {
                        list.addAll(response.getResult());
                        mAdapter.addAll(response.getResult());
                    }
                } else if (page > 1 && mAdapter.getItemCount() > 0) {
                    ll_no_tip.setVisibility(View.GONE);
                    lRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    list.clear();
                    mAdapter.setDataList(list);
                    ll_no_tip.setVisibility(View.VISIBLE);
                    lRecyclerView.setVisibility(View.GONE);
                }

                // Ends the refresh or load-more indicator on every successful outcome; onFailed
                // does the same.
                lRecyclerView.refreshComplete(20);

            }

            @Override
            public void onFailed(int code, String message, int status) {
                mLoadingDialog.dismiss();
                if (page > 1) {
                    // The guard keeps page at 1 or above. For example, a failed load from page 2
                    // to 3 puts page back to 2, while a failed refresh keeps it at 1.
                    page--;
                }
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                lRecyclerView.refreshComplete(20);
            }
        });

    }

    private void doAction(CurrencyTradingBean bean) {
        mLoadingDialog.show();
        // Asks the server to start the chosen trade, identified by the bean's id, with the action
        // "start".
        mCommAPI.dealModify(bean.getId(), "start", "").enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                // The list is refreshed in the background, then the order screen opens filtered to
                // the ALL type.
                lRecyclerView.forceToRefresh();
                startActivity(ScoreTransationOrderActivity.newIntent(mActivity, TYPE.SCORETRANSATION.ALL.getCode()));
            }

            @Override
            public void onFailed(int code, String message, int status) {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.ll_no_tip)
    public void onViewClicked() {
        // Reloads the first page, this time with the loading dialog shown.
        page = 1;
        getDealList(true);
    }
}
