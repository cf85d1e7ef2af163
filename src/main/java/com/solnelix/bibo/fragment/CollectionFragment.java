/*
 * Shows a paged list of collection tasks and lets the user either claim one or, once claimed, open
 * its upload screen. Pull-to-refresh resets page to 1 and load-more increments it. Both then call
 * getTaskList, which replaces or appends the adapter's data and decides whether more pages exist.
 * Tapping an item's action runs doAction. For an unclaimed task it first asks the server to claim
 * it, then opens the same screen a claimed task opens. After a claim attempt, on success or
 * failure, the list is force-refreshed from page 1.
 */
package com.solnelix.bibo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.SpaceItemDecoration;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.CollectTaskPhotoOnlyActivity;
import com.solnelix.bibo.activity.CollectTaskTextActivity;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.CollectionClassifyBean;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment {
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    /**
     * Page number of the current request, starting at 1. getTaskList reads it, the refresh and
     * load-more listeners set it, and a failed request rolls it back.
     */
    private int page=1;
    @BindView(R.id.ll_no_tip)
    View ll_no_tip;
    BaseQuickLRecyclerAdapter<ShopListBean> mAdapter;
    /**
     * Mirrors the rows shown. It is cleared and refilled on page 1, and appended on later pages
     * alongside the adapter.
     */
    ArrayList<ShopListBean> list =new ArrayList<>();
    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    /**
     * The bean becomes a CollectionClassifyBean by serialising it to JSON and parsing that back.
     * Fields whose JSON names match carry over, and the result goes to the next screen under
     * key_task_bean.
     */
    private void  doAction (ShopListBean bean){
        CollectionClassifyBean cate = mGson.fromJson(mGson.toJson(bean), CollectionClassifyBean.class);
        // is_rob true is the case labelled "去上传", so the screen opens directly with no server
        // call.
        if (bean.isIs_rob()){
            //任务详情
            switch (bean.getType()) {
                case 1:
                    //图文+图片
                    startActivity(new Intent(mContext,CollectTaskTextActivity.class).putExtra("key_task_bean",cate));
                    break;
                case 2:
                    //纯图片
                    startActivity(new Intent(mContext,CollectTaskPhotoOnlyActivity.class).putExtra("key_task_bean",cate));
                    break;
                case 3:
                    //图片+文字
                    startActivity(new Intent(mContext,CollectTaskPhotoOnlyActivity.class).putExtra("key_task_bean",cate).putExtra("key_have_text",1));
                    break;
            }
        }else {
            //抢任务
            mLoadingDialog.show();
            mCommAPI.taskRob(bean.getId()).enqueue(new CommCallback<BaseDictResponse>(mContext) {
                @Override
                public void onSuccess(BaseDictResponse dataDictResponse) {
                    mLoadingDialog.dismiss();
                    //任务详情
                    switch (bean.getType()) {
                        case 1:
                            //图文+图片
                            startActivity(new Intent(mContext,CollectTaskTextActivity.class).putExtra("key_task_bean",cate));
                            break;
                        case 2:
                            //纯图片
                            startActivity(new Intent(mContext,CollectTaskPhotoOnlyActivity.class).putExtra("key_task_bean",cate));
                            break;
                        case 3:
                            //图片+文字
                            startActivity(new Intent(mContext,CollectTaskPhotoOnlyActivity.class).putExtra("key_task_bean",cate).putExtra("key_have_text",1));
                            break;
                    }
                    // Reloads from page 1 so the row shows the server's current is_rob flag and
                    // counts.
                    lRecyclerView.forceToRefresh();
                }

                @Override
                public void onFailed(int code, String errorMessage, int total) {
                    mLoadingDialog.dismiss();
                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    lRecyclerView.forceToRefresh();
                }
            });

        }
    }

    private void getTaskList(){
        mCommAPI.postQuery("collect",null,page).enqueue(new CommCallback<BaseDictResponse<List<ShopListBean>>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<List<ShopListBean>> dataDictResponse) {
                // A null result skips the list update entirely but still reaches setNoMore and
                // refreshComplete below.
                if (dataDictResponse.getResult()!=null){
                if (dataDictResponse.getResult().size()>0){
                    ll_no_tip.setVisibility(View.GONE);
                    lRecyclerView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the data so a refresh does not duplicate rows. Later pages
                    // append only the new items to the adapter.
                    if (page==1){
                        list.clear();
                        list.addAll(dataDictResponse.getResult());
                        mAdapter.setDataList(list);
                    }else {
                        list.addAll(dataDictResponse.getResult());
                        mAdapter.addAll(dataDictResponse.getResult());
                    }
                }else {
                    // An empty later page leaves the existing rows visible. Only an empty first
                    // page swaps in the no-data tip.
                    if (page==1){
                        ll_no_tip.setVisibility(View.VISIBLE);
                        lRecyclerView.setVisibility(View.GONE);
                    }

                }}
                // A result with fewer than 10 items counts as the last page. For example, 10 items
                // keeps load-more enabled, while 7 items or a null result turns it off.
                lRecyclerView.setNoMore(dataDictResponse.getResult() == null || dataDictResponse.getResult().size() < 10);
                // Ends the refresh or load-more spinner. Both callbacks call it, so the list
                // leaves its loading state on failure as well.
                lRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailed(int code, String errorMessage, int total) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again. For example, a failure at page 3 returns page to 2, and the retry
                // raises it back to 3. Page 1 is never lowered.
                if (page>1){
                    page--;
                }
                lRecyclerView.refreshComplete(10);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter=new BaseQuickLRecyclerAdapter<ShopListBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                TextView title = holder.getView(R.id.tv_title);
                TextView num = holder.getView(R.id.tv_num);
                TextView action = holder.getView(R.id.tv_action);
                // The bean is read from the adapter's list by position and captured by the click
                // listener. The listener is set again on every bind because holders are reused.
                ShopListBean bean = mAdapter.getDataList().get(position);
                title.setText(bean.getName());
                // Shows remaining over total, so surplus 3 with total 10 renders as 3/10.
                num.setText(bean.getSurplus()+"/"+bean.getTotal());

                if (bean.isIs_rob()){
                    action.setText("去上传");
                }else {
                    action.setText("抢任务");
                }
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAction(bean);

                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_collect_task;
            }
        };

        // setStyle's return value replaces the bound field, so all setup below works on the
        // returned view.
        lRecyclerView=LRecyclerViewUtils.setStyle(mContext,lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(mContext, 16)));
        LRecyclerViewAdapter lRecyclerViewAdapter=new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                getTaskList();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getTaskList();
            }
        });
        // Triggers onRefresh, which sets page to 1 and loads the first page; this performs the
        // initial load.
        lRecyclerView.forceToRefresh();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_collection);
    }

    /**
     * The null check is needed because the list field is null until the view is bound, and null
     * again after unbind.
     */
    public void refreshData(){
        if (lRecyclerView!=null){
            lRecyclerView.forceToRefresh();
        }
    }

}
