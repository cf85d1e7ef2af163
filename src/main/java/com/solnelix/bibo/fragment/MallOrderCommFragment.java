/*
 * Shows one tab of mall orders, filtered by a status code given at creation, loaded from the
 * order-list API into a RecyclerView. A load starts when the tab becomes visible after its view
 * exists, on resume while the tab is visible, and on pull-to-refresh. Item buttons open confirm,
 * cancel or delete dialogs. Their positive buttons call modifyOrder or deleteOrderById, and each
 * of these reloads the list through getOrder on success. The viewCreated and isVisibleToUser flags
 * link the visibility hint to the view lifecycle, so a hint that arrives before onViewCreated does
 * not start a load.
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

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.OrderDetailActivity;
import com.solnelix.bibo.adapter.MallOrderAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.MallOrderBean;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallOrderCommFragment extends BaseFragment {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.order_refresh)
    SmartRefreshLayout orderRefresh;
    private Activity activity;
    /**
     * Defaults to ORDER_ALL, which sends no status filter; onViewCreated replaces it with the
     * value from the arguments.
     */
    private int orderType = TYPE.OrderType.ORDER_ALL.getCode();
    private List<MallOrderBean> mallList = new ArrayList<>();
    /**
     * The adapter is built over mallList, while the click handlers read items through the
     * adapter's getData.
     */
    private MallOrderAdapter orderAdapter = new MallOrderAdapter(mallList);
    /**
     * Set in onViewCreated once the RecyclerView has its adapter; setUserVisibleHint checks it so
     * that a hint arriving before the views exist only records visibility.
     */
    private boolean viewCreated = false;
    /**
     * Holds the last value passed to setUserVisibleHint; onResume loads only when it is true.
     */
    private boolean isVisibleToUser = false;

    /**
     * Stores the type's code under orderType, which onViewCreated reads back; with ORDER_ALL,
     * getOrder later sends no status key.
     */
    public static MallOrderCommFragment getInstance(TYPE.OrderType type) {
        MallOrderCommFragment fragment = new MallOrderCommFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", type.getCode());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used as the context for the dialogs, the layout manager and the network callbacks.
        activity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_mallordercomm);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Falls back to ORDER_ALL when the key is missing.
            orderType = getArguments().getInt("orderType", TYPE.OrderType.ORDER_ALL.getCode());
        }
        rvOrder.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rvOrder.setAdapter(orderAdapter);
        viewCreated = true;
        // btn_cancle reads delete over cancel, so with both flags set only the delete dialog
        // opens.
        orderAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // Takes the bean at the clicked position from the adapter's current data.
            MallOrderBean bean = (MallOrderBean) adapter.getData().get(position);
            switch (view1.getId()) {
                case R.id.btn_cancle:
                    if(bean.isIs_show_cancel() && !bean.isIs_show_delete()){
                        showCancleDialog(bean);
                    }
                    if(bean.isIs_show_delete()){
                        showDeleteDialog(bean);
                    }
                    break;
                case R.id.btn_confirm:
                    // The confirm button acts only when the order allows confirming; otherwise the
                    // click does nothing.
                    if (bean.isIs_show_confirm()) {
                        showConfirmDialog(bean);
                    }
                    break;
            }
        });
        orderAdapter.setOnItemClickListener((adapter, view12, position) -> {
            MallOrderBean bean = orderAdapter.getData().get(position);
            // Opens the detail screen with only the order id; when the user returns, onResume
            // reloads the list if this tab is visible.
            startActivity(OrderDetailActivity.newIntent(mContext, bean.getId()));
        });
        // Pull-to-refresh reloads without the blocking loading dialog; load more is off because
        // getOrder sends no page parameter and fetches the list in one request.
        orderRefresh.setEnableLoadMore(false);
        orderRefresh.setOnRefreshListener(refreshLayout -> {
            getOrder(false);
        });
    }

    //确认收货
    private void showConfirmDialog(MallOrderBean bean) {
        new android.support.v7.app.AlertDialog.Builder(activity)
                .setTitle("是否确认收货?")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // false selects the confirm type in modifyOrder.
                    modifyOrder(bean.getId(), false);
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", (dialogInterface, i) -> {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }
    //删除订单

    private void showDeleteDialog(MallOrderBean bean) {
        new android.support.v7.app.AlertDialog.Builder(activity)
                .setTitle("确认删除该订单吗?")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    deleteOrderById(bean.getId());
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", (dialogInterface, i) -> {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }
    //取消订单

    private void showCancleDialog(MallOrderBean bean) {
        new android.support.v7.app.AlertDialog.Builder(activity)
                .setTitle("确认取消订单吗?")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // true selects the cancel type in modifyOrder.
                    modifyOrder(bean.getId(), true);
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", (dialogInterface, i) -> {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Sends cancel or confirm for the order id; on success it reloads the list with the loading
     * dialog shown, and on failure it only dismisses the dialog and leaves the list unchanged.
     */
    private void modifyOrder(int orderId, boolean isCancel) {
        mLoadingDialog.show();
        String type = isCancel ? "cancel" : "confirm";
        mCommAPI.modifyOrder(orderId, type).enqueue(new CommCallback<BaseDictResponse>(activity) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                getOrder(true);
            }

            @Override
            public void onFailed(int code, String msg, int flag) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Deletes by id; like modifyOrder, success reloads the list and failure only dismisses the
     * dialog.
     */
    private void deleteOrderById(int orderId) {
        mLoadingDialog.show();
        mCommAPI.deleteOrderById(orderId).enqueue(new CommCallback<BaseDictResponse>(activity) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                getOrder(true);
            }

            @Override
            public void onFailed(int code, String msg, int flag) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * isViewLoading is true for lifecycle and post-action loads and false for pull-to-refresh.
     * Both callbacks dismiss the dialog and finish the refresh animation, so either path ends in
     * the same state. A null response or result keeps the current list.
     */
    private void getOrder(boolean isViewLoading) {
        if(isViewLoading){
            mLoadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        // For ORDER_ALL the map stays empty and no status key is sent; any other type sends its
        // code as status.
        if (orderType != TYPE.OrderType.ORDER_ALL.getCode()) {
            map.put("status", orderType);
        }
        mCommAPI.getMallOrderList(map).enqueue(new CommCallback<BaseDictResponse<List<MallOrderBean>>>(activity) {
            @Override
            public void onSuccess(BaseDictResponse<List<MallOrderBean>> response) {
                mLoadingDialog.dismiss();
                orderRefresh.finishRefresh();
                if (response != null && response.getResult() != null) {
                    orderAdapter.setNewData(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String msg, int flag) {
                mLoadingDialog.dismiss();
                orderRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Both conditions are needed. A visible hint that comes before onViewCreated is only
        // recorded, and the load then comes from onResume.
        if (isVisibleToUser && viewCreated) {
            getOrder(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the load for tabs that are not currently visible.
        if(isVisibleToUser){
            getOrder(true);
        }
    }
}
