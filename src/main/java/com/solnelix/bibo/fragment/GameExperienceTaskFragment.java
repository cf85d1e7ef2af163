package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;

/**
 * A page of GameExperienceV1Activity: the paged "play" task list of one sub type, as TryActivity
 * shows it. A row opens the detail screen of that sub type with key_task_id.
 */
abstract class GameExperienceTaskFragment extends BaseFragment {

    private LRecyclerView lRecyclerView;
    private View llNoTip;
    private BaseQuickLRecyclerAdapter<ShopListBean> mAdapter;
    private int page = 1;

    /**
     * The sub_type sent with type "play".
     */
    protected abstract String getSubType();

    /**
     * The screen a row opens.
     */
    protected abstract Class<? extends Activity> getDetailActivity();

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_collection);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lRecyclerView = (LRecyclerView) view.findViewById(R.id.lRecyclerView);
        llNoTip = view.findViewById(R.id.ll_no_tip);
        mAdapter = new BaseQuickLRecyclerAdapter<ShopListBean>(getActivity()) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView ivIcon = (ImageView) holder.getView(R.id.icon);
                TextView tvName = (TextView) holder.getView(R.id.task_name);
                TextView tvSummary = (TextView) holder.getView(R.id.miaoshu);
                TextView tvScore = (TextView) holder.getView(R.id.jifen);
                ShopListBean item = getDataList().get(position);
                tvName.setText(item.getName() + "");
                tvSummary.setText(item.getSummary() + "");
                tvScore.setText(item.getCommission() + "");
                GlideUtil.showImg(item.getIcon(), ivIcon);
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_market2;
            }
        };
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.colorDivider)));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(() -> {
            page = 1;
            postQuery();
        });
        lRecyclerView.setOnLoadMoreListener(() -> {
            page++;
            postQuery();
        });
        lRecyclerViewAdapter.setOnItemClickListener((v, position) ->
                startActivity(new Intent(getActivity(), getDetailActivity())
                        .putExtra("key_task_id", mAdapter.getDataList().get(position).getId())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also the first load; a return from the detail screen reloads the list.
        lRecyclerView.forceToRefresh();
    }

    private void postQuery() {
        mCommAPI.postQuery("play", getSubType(), page).enqueue(new CommCallback<BaseDictResponse<List<ShopListBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseDictResponse<List<ShopListBean>> response) {
                if (response.getResult() != null) {
                    if (response.getResult().size() > 0) {
                        llNoTip.setVisibility(View.GONE);
                        lRecyclerView.setVisibility(View.VISIBLE);
                        if (page == 1) {
                            mAdapter.setDataList(response.getResult());
                        } else {
                            mAdapter.addAll(response.getResult());
                        }
                    } else if (page == 1) {
                        llNoTip.setVisibility(View.VISIBLE);
                        lRecyclerView.setVisibility(View.GONE);
                    }
                }
                lRecyclerView.setNoMore(response.getResult() == null || response.getResult().size() < 10);
                lRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                if (errorType == ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                if (page > 1) {
                    page--;
                }
                lRecyclerView.refreshComplete(10);
            }
        });
    }
}
