/*
 * Shows a paged list of download tasks and moves each one through four steps: rob the task,
 * download its APK, install it, then submit it. Each row's action button calls doAction, which
 * picks the step from the task's is_rob flag and local_package_status. Downloads record their file
 * path per task id, and the install is launched after a permission check. The task is marked
 * installed only when an EventBus InstallSuccessBean names the package held in
 * currentInstallPackageName. The current* fields link one pending install to its task, and
 * pull-to-refresh clears them.
 */
package com.solnelix.bibo.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.maning.updatelibrary.InstallUtils;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.event.InstallSuccessBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadTaskFragment extends BaseFragment {
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.ll_no_tip)
    View ll_no_tip;
    BaseQuickLRecyclerAdapter<ShopListBean> mAdapter;

    /**
     * Local status codes for a task that has been robbed. They select both the button label in
     * onBindItemHolder and the branch in doAction.
     */
    private static final int STATUS_NOT_DOWNLOAD = 0;//未下载
    private static final int STATUS_DOWNLOADED = 1;//已下载
    private static final int STATUS_INSTALLED = 2;//已安装
    /**
     * Page number sent to postQuery. Refresh resets it to 1, load-more increments it, and a failed
     * load steps it back.
     */
    private int page = 1;
    /**
     * Package name, APK path and task id of the install in progress. They are set on download
     * completion or on the install tap, and cleared on refresh.
     */
    private String currentInstallPackageName;
    private String currentInstallPath;
    private String currentInstallTaskId;
    ArrayList<ShopListBean> list = new ArrayList<>();
    /**
     * Maps a task id to its downloaded APK path so the install step can find the file later.
     * Refresh does not clear it.
     */
    private final Map<String, String> apkPaths = new HashMap<>();

    /**
     * Registering here lets install events reach the fragment until onDetach unregisters it.
     */
    public DownloadTaskFragment() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unrobbed tasks are robbed first. Robbed tasks go to download, install or submit depending on
     * local status. A status outside 0–2 does nothing.
     */
    private void doAction(ShopListBean bean) {
        if (bean.isIs_rob()) {
            switch (bean.getLocal_package_status()) {
                case STATUS_NOT_DOWNLOAD:
                    downloadApk(bean);
                    break;
                case STATUS_DOWNLOADED:
                    currentInstallPackageName = bean.getPackage_name();
                    currentInstallTaskId = bean.getId();
                    // The path comes from apkPaths, which only holds tasks downloaded in this
                    // fragment's lifetime; otherwise the lookup gives null.
                    currentInstallPath = apkPaths.get(bean.getId());
                    preInstall(currentInstallPath);
                    break;
                case STATUS_INSTALLED:
                    currentInstallTaskId = bean.getId();
                    submitTask();
                    break;
            }
        } else {
            mLoadingDialog.show();
            mCommAPI.taskRob(bean.getId()).enqueue(new CommCallback<BaseDictResponse>(mContext) {
                @Override
                public void onSuccess(BaseDictResponse response) {
                    mLoadingDialog.dismiss();
                    Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                    robSuccess(bean.getId());
                }

                @Override
                public void onFailed(int code, String message, int flag) {
                    mLoadingDialog.dismiss();
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    // On a failed rob the list is reloaded so each row shows its server-side
                    // state.
                    lRecyclerView.forceToRefresh();
                }
            });
        }
    }

    /**
     * Flips is_rob on the matching row and redraws it, so its button changes from the rob label to
     * the label for its local status.
     */
    private void robSuccess(String id) {
        List<ShopListBean> data = mAdapter.getDataList();
        for (ShopListBean bean : data) {
            if (id.equals(bean.getId())) {
                bean.setIs_rob(true);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Submits the task in currentInstallTaskId. On success forceToRefresh runs onRefresh, which
     * resets page and the current* fields.
     */
    private void submitTask() {
        mCommAPI.taskSubmit("download", currentInstallTaskId).enqueue(new CommCallback<BaseDictResponse>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                lRecyclerView.forceToRefresh();
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Downloads the task's APK with InstallUtils and shows the bytes received in a horizontal
     * progress dialog.
     */
    private void downloadApk(ShopListBean bean) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog (back key; outside touches are disabled) stops a running download.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (InstallUtils.isDownloading()) {
                    InstallUtils.cancleDownload();
                    Toast.makeText(mContext, "已停止下载", Toast.LENGTH_SHORT).show();
                }
            }
        });
        InstallUtils.with(mContext)
                //下载地址
                .setApkUrl(bean.getDownload_url())
                //下载回调
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        progressDialog.show();
                    }

                    @Override
                    public void onComplete(String path) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "下载成功，请点击安装", Toast.LENGTH_SHORT).show();
                        // Marks the row downloaded and records the path. Setting the current*
                        // fields here lets a later install event match this task.
                        apkDownloadSuccess(bean, path);
                        currentInstallPackageName = bean.getPackage_name();
                        currentInstallPath = path;
                        currentInstallTaskId = bean.getId();
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        // The byte counts are cast to int because ProgressDialog takes int max and
                        // progress.
                        progressDialog.setMax((int) total);
                        progressDialog.setProgress((int) current);
                    }

                    @Override
                    public void onFail(Exception e) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void cancle() {
                        progressDialog.dismiss();
                    }
                })
                .startDownload();
    }

    /**
     * Installs straight away below API 26. On API 26+ without permission to install unknown apps,
     * it first sends the user to settings and installs only once the permission is granted.
     */
    private void preInstall(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                //弹窗，并去设置页面授权
                final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("必须授权才能安装APK，请设置允许安装")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //此方法需要API>=26才能使用
                                InstallUtils.openInstallPermissionSetting(getActivity(), new InstallUtils.InstallPermissionCallBack() {
                                    @Override
                                    public void onGranted() {
                                        //去安装APK
                                        installAPK(path);
                                    }

                                    @Override
                                    public void onDenied() {
                                        //权限还是没有授予，给出提示
                                        Toast.makeText(mContext, "必须授权才能安装APK，请设置允许安装", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }).create();
                alertDialog.show();
            } else {
                //去安装APK
                installAPK(path);
            }
        } else {
            //去安装APK
            installAPK(path);
        }
    }

    /**
     * Sets the matching row to STATUS_DOWNLOADED so its button reads as install. Only the first
     * row with that id changes.
     */
    private void apkDownloadSuccess(ShopListBean bean, String path) {
        List<ShopListBean> datalist = mAdapter.getDataList();
        for (ShopListBean bean1 : datalist) {
            if (bean1.getId().equals(bean.getId())) {
                bean1.setLocal_package_status(STATUS_DOWNLOADED);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
        currentInstallPath = path;
        apkPaths.put(bean.getId(), path);
    }

    /**
     * Success here only means the system installer opened. Completion is learned from
     * onInstallSuccessEvent.
     */
    private void installAPK(String path) {
        InstallUtils.installAPK(getActivity(), path, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                //onSuccess：表示系统的安装界面成功的启动了
                Toast.makeText(mContext, "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(mContext, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads one page of download tasks into list and the adapter. Fewer than 10 results means no
     * more pages; for example, 7 items on page 2 are appended and load-more is switched off.
     */
    private void getTaskList() {
        mCommAPI.postQuery("download", null, page).enqueue(new CommCallback<BaseDictResponse<List<ShopListBean>>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<List<ShopListBean>> response) {
                if(response.getResult() != null){
                    if(response.getResult().size()>0){
                        ll_no_tip.setVisibility(View.GONE);
                        lRecyclerView.setVisibility(View.VISIBLE);
                        // Page 1 replaces the whole list, and later pages are appended to both
                        // list and adapter.
                        if(page == 1){
                            list.clear();
                            list.addAll(response.getResult());
                            mAdapter.setDataList(list);
                        } else {
                            list.addAll(response.getResult());
                            mAdapter.addAll(response.getResult());
                        }
                    } else {
                        // An empty first page shows the no-data tip in place of the list. An empty
                        // later page leaves the list as it is.
                        if(page == 1){
                            ll_no_tip.setVisibility(View.VISIBLE);
                            lRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }
                lRecyclerView.setNoMore(response.getResult() == null || response.getResult().size()<10);
                lRecyclerView.refreshComplete(10);
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                // Stepping back means the next load-more asks for the same page again. Page 1 is
                // never taken below 1.
                if (page > 1) page--;
                lRecyclerView.refreshComplete(10);
            }
        });
    }

    public static DownloadTaskFragment newInstance() {
        return new DownloadTaskFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row shows icon, name, summary and points, plus a button whose label follows the
        // same state rules that doAction uses.
        mAdapter = new BaseQuickLRecyclerAdapter<ShopListBean>(mContext) {

            @Override
            public void onBindItemHolder(SuperViewHolder viewHolder, final int realPosition) {
                ImageView iv_icon = (ImageView) viewHolder.getView(R.id.iv_icon);
                TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
                TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
                TextView tv_score = (TextView) viewHolder.getView(R.id.tv_score);
                final TextView tv_action = (TextView) viewHolder.getView(R.id.tv_action);
                // realPosition indexes the adapter's own data list, without the header offset of
                // the wrapping LRecyclerViewAdapter.
                ShopListBean bean = mAdapter.getDataList().get(realPosition);
                GlideUtil.showImg(bean.getIcon(), iv_icon);
                tv_title.setText(bean.getName());
                tv_content.setText(bean.getSummary());
                tv_score.setText("积分：" + bean.getCommission());
                if (bean.isIs_rob()) {
                    switch (bean.getLocal_package_status()) {
                        case STATUS_NOT_DOWNLOAD:
                            tv_action.setText("立即下载");
                            break;
                        case STATUS_DOWNLOADED:
                            tv_action.setText("去安装");
                            break;
                        case STATUS_INSTALLED:
                            tv_action.setText("提交任务");
                            break;
                    }
                } else {
                    tv_action.setText("抢任务");
                }
                tv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAction(bean);
                    }
                });
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_task_download;
            }
        };
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the current* fields to empty strings stops a later install event from
                // matching a task from the previous list.
                page = 1;
                currentInstallPackageName = "";
                currentInstallPath = "";
                currentInstallTaskId = "";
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
        // Triggers onRefresh, so the first page loads as soon as the view exists.
        lRecyclerView.forceToRefresh();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_collection);
    }

    /**
     * The null check covers calls made before the view has been bound.
     */
    public void refreshData() {
        if (lRecyclerView != null)
            lRecyclerView.forceToRefresh();
    }

    /**
     * Acts only while a current package name is set (TextUtils.isEmpty covers both null and the
     * empty string) and it equals the installed package.
     */
    @Subscribe
    public void onInstallSuccessEvent(InstallSuccessBean bean) {
        if (!TextUtils.isEmpty(currentInstallPackageName) && bean.getPackage_name().equals(currentInstallPackageName)) {
            installSuccess();
        }
    }

    /**
     * Marks the row whose id equals currentInstallTaskId as installed, so its button becomes the
     * submit action.
     */
    private void installSuccess() {
        Toast.makeText(mContext, "安装成功", Toast.LENGTH_SHORT).show();
        List<ShopListBean> data = mAdapter.getDataList();
        for (ShopListBean bean : data) {
            if (bean.getId().equals(currentInstallTaskId)) {
                bean.setLocal_package_status(STATUS_INSTALLED);
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
