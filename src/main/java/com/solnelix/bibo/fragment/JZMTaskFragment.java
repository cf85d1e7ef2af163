/*
 * Shows a paged, pull-to-refresh list of tasks. After the view is created, the list is set up, the
 * auth id is fetched, and then the first page of tasks is loaded. Refresh resets pageNum to 1, and
 * load-more increments it. Either gesture first goes through userAuth while authId is still empty;
 * otherwise it calls getMTasks directly. A failed load-more rolls pageNum back, so the next
 * attempt asks for the same page. Tapping a row opens the task detail screen with the task id and
 * the current authId.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.BountyTaskExplainV3Activity;
import com.solnelix.bibo.adapter.BountyTaskAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.JZMUserAuthBean;
import com.solnelix.bibo.bean.MTaskInfoBean;
import com.solnelix.bibo.http.CommCallback;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class JZMTaskFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.srl_taskRefresh)
    SmartRefreshLayout srlTaskRefresh;
    /**
     * The adapter is built over this list at construction; later data arrives through setNewData
     * or addData on the adapter.
     */
    private List<MTaskInfoBean> taskBeans = new ArrayList<>();
    private BountyTaskAdapter adapter = new BountyTaskAdapter(taskBeans);
    /**
     * One-based page number, raised before a load-more request and lowered again if that request
     * does not deliver tasks.
     */
    private int pageNum = 1;
    private Activity activity;
    /**
     * Empty until the first successful auth call; while it is empty, each refresh or load-more
     * re-runs userAuth before fetching tasks.
     */
    private String authId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jzmtask,container,false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_jzmtask);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The first load replaces the list (refresh true) and asks getMTasks to show its dialog.
        userAuth(true, true);
    }

    /**
     * 初始化View
     */
    private void initView(){
        rvTask.setLayoutManager(new LinearLayoutManager(activity));
        // The divider is 1dp converted to pixels; at a density of 2.0 this gives 2px.
        rvTask.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mContext.getResources().getDisplayMetrics())).color(Color.parseColor("#E5E5E5")).build());

        rvTask.setAdapter(adapter);
        srlTaskRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // 更改为下一页的数据
                pageNum++;
                // For example, if auth failed earlier, a load-more with pageNum now 2 retries auth
                // first and then fetches page 2.
                if (TextUtils.isEmpty(authId)){
                    userAuth(false, false);
                } else {
                    getMTasks(false, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // 刷新从第1页开始
                pageNum = 1;
                if (TextUtils.isEmpty(authId)){
                    userAuth(true, false);
                } else {
                    getMTasks(true, false);
                }
            }
        });
        adapter.setOnItemClickListener(((adapter, view, position) -> {
            // The item is read from the adapter's current data at the tapped position.
            MTaskInfoBean task = (MTaskInfoBean) adapter.getData().get(position);
            startActivity(BountyTaskExplainV3Activity.newIntent(activity, task.getTask_id(), authId));
        }));
    }

    /**
     * 获取用户认证
     * @param refresh
     * @param showDialog
     */
    private void userAuth(boolean refresh, boolean showDialog){
        // The dialog is shown here whatever showDialog says; showDialog is only passed on to
        // getMTasks, which may show the dialog again after this callback dismisses it.
        mLoadingDialog.show();
        mCommAPI.jzmAuth().enqueue(new CommCallback<BaseDictResponse<JZMUserAuthBean>>(activity) {
            @Override
            public void onSuccess(BaseDictResponse<JZMUserAuthBean> result) {
                mLoadingDialog.dismiss();
                if (result.getResult() != null) {
                    authId = result.getResult().getAuth_id();
                    getMTasks(refresh, showDialog);
                } else {
                    // With no auth record, both spinners are stopped, and a load-more gives back
                    // its page increment; a refresh keeps pageNum at 1.
                    srlTaskRefresh.finishRefresh();
                    srlTaskRefresh.finishLoadMore();
                    if (!refresh) pageNum--;
                }
            }

            @Override
            public void onFailed(int statusCode, String message, int apiStatusCode) {
                mLoadingDialog.dismiss();
                srlTaskRefresh.finishRefresh();
                srlTaskRefresh.finishLoadMore();
                if (!refresh) pageNum--;
            }
        });
    }

    /**
     * 获取任务列表
     * @param refresh
     * @param showDialog
     */
    private void getMTasks(boolean refresh, boolean showDialog){
        if (showDialog) {
            mLoadingDialog.show();
        }
        // The two empty strings and 0 are passed as they stand; only pageNum changes between
        // calls.
        mCommAPI.getMewTasks("", "", 0, pageNum).enqueue(new CommCallback<BaseDictResponse<List<MTaskInfoBean>>>(activity) {
            @Override
            public void onSuccess(BaseDictResponse<List<MTaskInfoBean>> result) {
                mLoadingDialog.dismiss();
                // Both finish calls run whichever gesture started the request, so the refresh
                // header and the load-more footer both stop.
                srlTaskRefresh.finishRefresh();
                srlTaskRefresh.finishLoadMore();
                // Refresh replaces the list, and load-more appends the new page to it.
                if (refresh) {
                    adapter.setNewData(result.getResult());
                } else {
                    adapter.addData(result.getResult());
                }
            }

            @Override
            public void onFailed(int statusCode, String message, int apiStatusCode) {
                mLoadingDialog.dismiss();
                srlTaskRefresh.finishRefresh();
                srlTaskRefresh.finishLoadMore();
                // For example, a failed load-more at pageNum 3 sets it back to 2, so the next
                // load-more asks for 3 again.
                if (!refresh) pageNum--;
            }
        });
    }
}
