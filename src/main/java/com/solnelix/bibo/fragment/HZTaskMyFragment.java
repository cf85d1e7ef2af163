/*
 * Shows the user's own task orders, fetched page by page with getZrbMyTask, with refresh and
 * load-more. Unlike a plain list it does not load when the view is created; it loads when the page
 * becomes visible, through setUserVisibleHint once the view exists or through onResume while
 * visible, each time resetting page to 1 and replacing the list behind the dialog. viewCreated and
 * isVisibleToUser gate those loads, and page is shared by all requests. Orders in either of two
 * review statuses show a toast instead of opening their detail page.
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
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.LoadWebViewActivity;
import com.solnelix.bibo.adapter.HZMyTaskAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.ZRBMyTaskInfoBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 合纵任务中的我的订单Fragment
 */
public class HZTaskMyFragment extends BaseFragment {

  @BindView(R.id.rv_hz_order)
  RecyclerView rvHzOrder;
  @BindView(R.id.hz_task_refresh)
  SmartRefreshLayout hzTaskRefresh;

  /**
   * 1-based page number sent with each request; raised by load-more and reset to 1 by every
   * reload.
   */
  private int page = 1;
  /**
   * Set in initView so that a visibility hint arriving before the views are bound only records the
   * flag instead of loading.
   */
  private boolean viewCreated = false;
  /**
   * Last value passed to setUserVisibleHint; onResume reloads only while it is true.
   */
  private boolean isVisibleToUser = false;

  private List<ZRBMyTaskInfoBean> orderList = new ArrayList<>();
  private HZMyTaskAdapter orderAdapter = new HZMyTaskAdapter(orderList);

  Unbinder unbinder;

  private Activity activity;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    activity = getActivity();
  }

  @Override
  protected View provideLayoutView() {
    return inflate(R.layout.fragment_hztaskmy);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
  }

  private void initView() {
    viewCreated = true;
    hzTaskRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        // Pull-to-refresh replaces the list without the dialog; note that getData takes showDialog
        // first and isRefreshData second.
        getData(false, true);
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; onFailed lowers it again when this page fails.
        page++;
        getData(false, false);
      }
    });
    //初始化我的订单列表
    rvHzOrder.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    rvHzOrder.setAdapter(orderAdapter);
    // Thinner 0.5dp divider, converted to pixels by UIUtil.dip2px.
    rvHzOrder.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity)
        .size(UIUtil.dip2px(activity, 0.5))
        .color(Color.parseColor("#D7D7D7"))
        .build());

    orderAdapter.setOnItemClickListener((adapter, view, position) -> {
      ZRBMyTaskInfoBean infoBean = (ZRBMyTaskInfoBean) adapter.getData().get(position);
      // Orders waiting for review or already passed review only show a toast; every other status
      // opens its detail URL.
      if (infoBean.getStatus() == TYPE.HZ_TASK_TYPE.CHECK_WAIT.getCode() ||
          infoBean.getStatus() == TYPE.HZ_TASK_TYPE.CHECK_SUCESS.getCode()) {
        Toast.makeText(activity, "当前状态不能查看详情", Toast.LENGTH_SHORT).show();
      } else {
        startActivity(new Intent(mContext, LoadWebViewActivity.class)
            .putExtra(LoadWebViewActivity.KEY_URL, infoBean.getDetail_url())
            .putExtra(LoadWebViewActivity.KEY_TITLE, "微米合纵任务"));
      }
    });
  }

  /**
   * 获取数据
   *
   * @param showDialog    是否显示加载框
   * @param isRefreshData 是否刷新数据
   */
  private void getData(boolean showDialog, boolean isRefreshData) {
    if (showDialog)
      mLoadingDialog.show();

    mCommAPI.getZrbMyTask(page).enqueue(new CommCallback<BaseDictResponse<List<ZRBMyTaskInfoBean>>>(activity) {
      @Override
      public void onSuccess(BaseDictResponse<List<ZRBMyTaskInfoBean>> response) {
        mLoadingDialog.dismiss();
        hzTaskRefresh.finishLoadMore();
        hzTaskRefresh.finishRefresh();
        // With a null result the indicators are still closed but the list is left unchanged, even
        // on a refresh.
        if (response.getResult()==null)
          return;
        if (isRefreshData) {
          orderAdapter.setNewData(response.getResult());
        } else {
          orderAdapter.addData(response.getResult());
        }
      }

      @Override
      public void onFailed(int code, String message, int errorType) {
        // A failed load-more page is asked for again next time.
        if (!isRefreshData) {
          // For example, when page 4 fails page drops back to 3, so the next load-more asks for 4
          // again.
          page--;
        }
        mLoadingDialog.dismiss();
        hzTaskRefresh.finishLoadMore();
        hzTaskRefresh.finishRefresh();
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // If the hint arrived before the view existed, this is the call that makes the first load,
    // since onResume comes after onViewCreated.
    if (isVisibleToUser) {
      page = 1;
      getData(true,true);
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    this.isVisibleToUser = isVisibleToUser;
    // Each time the page turns visible after view creation it reloads page 1 with the dialog,
    // replacing any earlier rows.
    if (isVisibleToUser && viewCreated) {
      page = 1;
      getData(true, true);
    }
  }
}
