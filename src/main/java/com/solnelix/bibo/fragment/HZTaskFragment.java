/*
 * Shows a paged list of tasks fetched with mCommAPI.getZrbTasks, with pull-to-refresh and
 * load-more. onViewCreated sets up the list and its listeners, then loads page 1 behind the
 * loading dialog. pageNum is the state shared by every request: refresh resets it to 1, load-more
 * raises it before asking, and a failed load-more lowers it again. Tapping a row opens
 * LoadWebViewActivity on that row's detail URL.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.LoadWebViewActivity;
import com.solnelix.bibo.adapter.HZTaskAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.ZRBTaskInfoBean;
import com.solnelix.bibo.http.CommCallback;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 微米合纵任务
 */
public class HZTaskFragment extends BaseFragment {

    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.srl_taskRefresh)
    SmartRefreshLayout srlTaskRefresh;
    /**
     * Captured in onAttach and used as the Context for the layout manager and for the request
     * callback.
     */
    private Activity activity;
    Unbinder unbinder;
    private List<ZRBTaskInfoBean> taskBeans = new ArrayList<>();
    /**
     * The adapter is built around taskBeans, so the list shows whatever setNewData or addData
     * later gives the adapter.
     */
    private HZTaskAdapter adapter = new HZTaskAdapter(taskBeans);
    /**
     * 1-based page number sent with each request; after a first load and two load-mores it is 3.
     */
    private int pageNum = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_hztask);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // First load replaces the list and is the only call that shows the loading dialog.
        getTaskList(true, true);
    }

    private void initView() {
        rvTask.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The 1dp divider height is converted to pixels through the display metrics, so on a
        // screen of density 3 it is 3 pixels tall.
        rvTask.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .size((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, mContext.getResources().getDisplayMetrics()))
                .color(Color.parseColor("#E5E5E5")).build());
        rvTask.setAdapter(adapter);
        srlTaskRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that getTaskList asks for page 1 and the answer
                // replaces the list.
                pageNum = 1;
                getTaskList(true, false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request; onFailed lowers it again when this page fails.
                pageNum++;
                getTaskList(false, false);
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The row's bean is read from the adapter's own data at the tapped position.
            ZRBTaskInfoBean infoBean = (ZRBTaskInfoBean) adapter1.getData().get(position);
            startActivity(new Intent(mContext, LoadWebViewActivity.class)
                    .putExtra(LoadWebViewActivity.KEY_URL, infoBean.getDetail_url())
                    .putExtra(LoadWebViewActivity.KEY_TITLE, "微米合纵任务"));
        });
    }

    /**
     * 获取任务列表
     *
     * @param finishRefresh 是否替换列表数据（否则追加）
     * @param showDialog    是否显示加载框
     */
    private void getTaskList(boolean finishRefresh, boolean showDialog) {
        if (showDialog){
            mLoadingDialog.show();
        }
        mCommAPI.getZrbTasks("0", pageNum).enqueue(new CommCallback<BaseDictResponse<List<ZRBTaskInfoBean>>>(activity) {
            @Override
            public void onSuccess(BaseDictResponse<List<ZRBTaskInfoBean>> response) {
                mLoadingDialog.dismiss();
                // Both indicators are closed because the callback does not know whether a refresh
                // or a load-more started the request.
                srlTaskRefresh.finishRefresh();
                srlTaskRefresh.finishLoadMore();
                // true replaces the rows (first load, refresh); false appends the next page under
                // the existing rows.
                if (finishRefresh) {
                    adapter.setNewData(response.getResult());
                } else {
                    adapter.addData(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                // On failure the dialog and indicators are closed, a failed load-more page is asked
                // for again next time, and the list keeps what it already showed.
                if (!finishRefresh) {
                    // For example, when page 3 fails pageNum drops back to 2, so the next
                    // load-more asks for 3 again.
                    pageNum--;
                }
                mLoadingDialog.dismiss();
                srlTaskRefresh.finishRefresh();
                srlTaskRefresh.finishLoadMore();
            }
        });
    }
}
