/*
 * Shows a pull-to-refresh list of Rei download tasks fetched through SEELE.loadTaskList. Tapping a
 * row opens a confirmation dialog, which runs SEELE.makeTaskCanBeDone or SEELE.downloadApp for
 * that item. onAttach caches the host activity and registers two broadcast receivers that only log
 * download progress and status. onDestroy unregisters both receivers, so the registration and
 * unregistration calls must stay paired. onViewCreated sets up the list, runs a first load with
 * the loading dialog, and makes pull-to-refresh reload without it.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.cc.nectar.LinkConnectLiquid;
import com.cc.nectar.Rei;
import com.cc.nectar.SEELE;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.util.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.LYQDownLoadAdapter;
import com.solnelix.bibo.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LYQDownLoadFragment extends BaseFragment {

    @BindView(R.id.lyq_download_rv)
    RecyclerView lyqDownloadRv;
    @BindView(R.id.lyq_download_refresh)
    SmartRefreshLayout mLyqDownloadRefresh;
    /**
     * The adapter is built on this list. Later loads hand fresh lists to setNewData, and nothing
     * here adds to this list directly.
     */
    private List<Rei> reiList = new ArrayList<>();
    private LYQDownLoadAdapter adapter = new LYQDownLoadAdapter(reiList);
    /**
     * The two receivers are kept in fields so that onDestroy can unregister the same instances
     * that onAttach registered.
     */
    private BroadcastReceiver progress;
    private BroadcastReceiver status;
    /**
     * This is set in onAttach, before onViewCreated runs. It is the context for the layout
     * manager, divider, dialog, SDK calls and receiver registration.
     */
    private Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // Registration goes through the activity, so unregistration in onDestroy must use the same
        // activity.
        registerBroadcastReceiver();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_lyqdownload);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Only the first load shows the loading dialog. Refreshes pass false because the refresh
        // header already shows progress.
        getDownLoadTask(true);
        // The whole list is reloaded each time, so load-more paging is turned off.
        mLyqDownloadRefresh.setEnableLoadMore(false);
        mLyqDownloadRefresh.setOnRefreshListener(refreshLayout -> {
            getDownLoadTask(false);
        });
    }

    private void initView() {
        lyqDownloadRv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        lyqDownloadRv.addItemDecoration(new RecycleViewDivider(activity, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(activity, 0.5f), getResources().getColor(R.color.colorDivider)));
        lyqDownloadRv.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field. getData returns the current rows, so
        // position indexes the latest list given to setNewData.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            Rei item = (Rei) adapter.getData().get(position);
            showConfirmDialog(item);
        });
    }

    private void showConfirmDialog(Rei taskItem) {
        new AlertDialog.Builder(activity)
                .setTitle("开始任务")
                .setMessage(taskItem.getDescription())
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("开始", (dialog1, which1) -> {
                    if (dialog1 != null) dialog1.dismiss();
                    // A task SEELE reports as not yet doable goes to makeTaskCanBeDone instead.
                    // Nothing retries afterwards, so the user must tap the row again to reach
                    // downloadApp.
                    if (!SEELE.isTaskCanBeDone(activity, taskItem)) {
                        SEELE.makeTaskCanBeDone(activity, taskItem);
                    } else {
                        SEELE.downloadApp(taskItem);
                    }
                })
                .setNegativeButton("取消", (dialog12, which12) -> {
                    if (dialog12 != null) dialog12.dismiss();
                }).show();
    }

    /**
     * 获取下载任务
     *
     * @param showLoading whether to show the loading dialog
     */
    private void getDownLoadTask(boolean showLoading) {
        if (showLoading) mLoadingDialog.show();
        SEELE.loadTaskList(activity, new LinkConnectLiquid() {
            @Override
            public void onSuccess(List<Rei> result) {
                // This callback serves both the first load and refreshes, so it dismisses the
                // dialog and ends the refresh in either case.
                mLoadingDialog.dismiss();
                mLyqDownloadRefresh.finishRefresh();
                // A null result leaves the current rows in place, while an empty list clears them.
                if (result != null) {
                    adapter.setNewData(result);
                }
            }

            @Override
            public void onFailure(Throwable failReason) {
                mLoadingDialog.dismiss();
                mLyqDownloadRefresh.finishRefresh();
                // Failure is only logged. The list keeps its previous rows and the user sees no
                // message.
                failReason.printStackTrace();
            }
        });
    }

    private void registerBroadcastReceiver() {
        progress = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both receivers only log the package name, type and value, and never touch the
                // list. A missing progress extra is logged as 0.
                Log.d("CC_DEMO", intent.getStringExtra("pack_name") + "," +
                        intent.getStringExtra("type") + "," +
                        intent.getIntExtra("progress", 0));
            }
        };
        status = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("CC_DEMO", intent.getStringExtra("pack_name") + "," +
                        intent.getStringExtra("type") + "," +
                        intent.getIntExtra("status", 2));
            }
        };

        IntentFilter progressFilter = new IntentFilter("com.jumihc.wmhz.action_app_download_progress");
        activity.registerReceiver(progress, progressFilter);

        IntentFilter statusFilter = new IntentFilter("com.jumihc.wmhz.action_download_status");
        activity.registerReceiver(status, statusFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. This relies on onAttach having registered both receivers on this same
        // activity.
        activity.unregisterReceiver(progress);
        activity.unregisterReceiver(status);
    }
}
