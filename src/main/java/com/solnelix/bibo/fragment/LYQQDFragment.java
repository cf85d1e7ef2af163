/*
 * Shows a pull-to-refresh list of Rei sign-in tasks from SEELE.loadSignedAppList. Tapping a row
 * opens a confirmation dialog, which runs SEELE.makeTaskCanBeDone or SEELE.signApp for that item.
 * Its structure follows the download list fragment, but it registers no broadcast receivers, so
 * there is nothing to undo on destroy. onViewCreated sets up the list, loads once with the loading
 * dialog, and then refreshes without it.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.cc.nectar.LinkConnectLiquid;
import com.cc.nectar.Rei;
import com.cc.nectar.SEELE;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.util.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.LYQSignAdapter;
import com.solnelix.bibo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LYQQDFragment extends BaseFragment {

    @BindView(R.id.lyq_sign_rv)
    RecyclerView lyqSignRv;
    @BindView(R.id.lyq_sign_refresh)
    SmartRefreshLayout mLyqSignRefresh;
    private List<Rei> reiList = new ArrayList<>();
    private LYQSignAdapter adapter = new LYQSignAdapter(reiList);
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity is cached before onViewCreated runs. It is the context for the list setup,
        // the dialog and the SDK calls.
        activity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_lyqqd);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Only the first load shows the loading dialog. Pull-to-refresh passes false and relies on
        // the refresh header.
        getSignTask(true);
        mLyqSignRefresh.setEnableLoadMore(false);
        mLyqSignRefresh.setOnRefreshListener(refreshLayout -> {
            getSignTask(false);
        });
    }

    private void initView() {
        lyqSignRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        lyqSignRv.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(activity, 0.5f), getResources().getColor(R.color.colorDivider)));
        lyqSignRv.setAdapter(adapter);
        // position indexes the adapter's current rows, which are the latest list given to
        // setNewData.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Rei item = (Rei) adapter.getData().get(position);
            showConfirmDialog(item);
        });
    }

    private void showConfirmDialog(Rei taskItem) {
        // This dialog sets no message, so only the title, icon and buttons appear.
        new AlertDialog.Builder(activity)
                .setTitle("开始签到")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("签到", (dialog1, which1) -> {
                    if (dialog1 != null) dialog1.dismiss();
                    // A task that is not yet doable goes to makeTaskCanBeDone. The user must tap
                    // the row again to reach signApp.
                    if (!SEELE.isTaskCanBeDone(activity, taskItem)) {
                        SEELE.makeTaskCanBeDone(activity, taskItem);
                    } else {
                        SEELE.signApp(taskItem);
                    }
                })
                .setNegativeButton("取消", (dialog12, which12) -> {
                    if (dialog12 != null) dialog12.dismiss();
                }).show();
    }

    /**
     * 获取签到任务
     *
     * @param showLoading whether to show the loading dialog
     */
    private void getSignTask(boolean showLoading) {
        if (showLoading) mLoadingDialog.show();
        SEELE.loadSignedAppList(activity, new LinkConnectLiquid() {
            @Override
            public void onSuccess(List<Rei> result) {
                // Both the first load and refreshes use this callback, so it always dismisses the
                // dialog and ends the refresh.
                mLoadingDialog.dismiss();
                mLyqSignRefresh.finishRefresh();
                // A null result keeps the existing rows, while an empty list clears them.
                if (result != null) {
                    adapter.setNewData(result);
                }
            }

            @Override
            public void onFailure(Throwable failReason) {
                mLoadingDialog.dismiss();
                mLyqSignRefresh.finishRefresh();
                // Failure is only logged, and the previous rows stay visible.
                failReason.printStackTrace();
            }
        });
    }
}
