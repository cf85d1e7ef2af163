/*
 * Shows one pager page of the user's orders, filtered by the task type code and auth id that
 * getInstance stores in the arguments. onViewCreated reads these arguments into fields. The first
 * page is loaded when the fragment becomes visible after its view exists, and again on every
 * onResume while it is visible. Pull-to-refresh reloads page 1, and load-more appends the next
 * page of pageSize 10. Tapping an order opens the do-task screen only when the order's status
 * equals CODE_3; any other status shows a toast instead.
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
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.MDoTaskActivity;
import com.solnelix.bibo.adapter.JianZhiMaoOrderAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.TaskResultBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class JianZhiMaoOrderCommFragment extends BaseFragment {
    @BindView(R.id.rv_jzm_order)
    RecyclerView rvJzmOrder;
    @BindView(R.id.task_refresh)
    SmartRefreshLayout taskRefresh;
    private Activity activity;
    /**
     * These defaults apply only when the fragment has no arguments.
     */
    private int taskType = TYPE.JZM_TASK_TYPE.ALL.getCode();
    private String authId = "";
    private int page = 1;
    private int pageSize = 10;
    /**
     * Guards setUserVisibleHint so it cannot load before the views and listeners exist, because a
     * pager may set the hint before the view is created.
     */
    private boolean viewCreated = false;
    private boolean isVisibleToUser = false;
    private List<TaskResultBean> orderList = new ArrayList<>();
    private JianZhiMaoOrderAdapter orderAdapter = new JianZhiMaoOrderAdapter(orderList);

    /**
     * The enum is stored as its int code; the auth id may be null.
     */
    public static JianZhiMaoOrderCommFragment getInstance(TYPE.JZM_TASK_TYPE taskType, String authId) {
        JianZhiMaoOrderCommFragment fragment = new JianZhiMaoOrderCommFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("taskType", taskType.getCode());
        bundle.putString("authId", authId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_jianzhimaoordercomm);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            taskType = getArguments().getInt("taskType", TYPE.JZM_TASK_TYPE.ALL.getCode());
            // If the key is absent, Bundle.getString returns null, which replaces the empty
            // default.
            authId = getArguments().getString("authId");
        }
        viewCreated = true;

        taskRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // The arguments are (showLoading, refresh), so this reloads page 1 without the
                // dialog and replaces the list.
                getData(false, true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page ++;
                // Appends the next page without the dialog; the page is rolled back on failure.
                getData(false, false);
            }
        });

        rvJzmOrder.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvJzmOrder.setAdapter(orderAdapter);
        // The divider is 0.5dp converted to pixels.
        rvJzmOrder.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
                .size(UIUtil.dip2px(activity, 0.5))
                .color(Color.parseColor("#D7D7D7"))
                .build());
        orderAdapter.setOnItemClickListener((adapter, view1, position) -> {
            TaskResultBean taskBean = (TaskResultBean) adapter.getData().get(position);
            // Only orders in status CODE_3 can be opened.
            if (taskBean.getUser_task_status() == TYPE.JZM_TASK_STATUS.CODE_3.getCode()) {
                startActivity(MDoTaskActivity.newIntent(activity, authId, taskBean.getTask_id(), taskBean.getTask_apply_id(), null));
            } else {
                Toast.makeText(activity, "当前状态不能操作", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getData(boolean showLoading, boolean refresh) {
        if (showLoading) {
            mLoadingDialog.show();
        }
        mCommAPI.queryUserTaskList(authId, taskType, page, pageSize).enqueue(new CommCallback<BaseDictResponse<List<TaskResultBean>>>(activity) {
            @Override
            public void onSuccess(BaseDictResponse<List<TaskResultBean>> result) {
                mLoadingDialog.dismiss();
                taskRefresh.finishLoadMore();
                taskRefresh.finishRefresh();
                // A null result leaves the list unchanged; the spinners have already been stopped.
                if (result.getResult() != null) {
                    if (refresh) {
                        orderAdapter.setNewData(result.getResult());
                    } else {
                        orderAdapter.addData(result.getResult());
                    }
                }
            }

            @Override
            public void onFailed(int statusCode, String message, int apiStatusCode) {
                // Only an append gives back its page increment; for example, a failed load of page
                // 2 sets page back to 1.
                if (!refresh) {
                    page --;
                }
                mLoadingDialog.dismiss();
                taskRefresh.finishLoadMore();
                taskRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages that are not marked visible do not request data when the activity resumes.
        if (isVisibleToUser) {
            page = 1;
            getData(true, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // If the hint arrives before the view exists, this branch is skipped, and the load comes
        // from onResume, which runs after onViewCreated.
        if (isVisibleToUser && viewCreated) {
            page = 1;
            getData(true, true);
        }
    }
}
