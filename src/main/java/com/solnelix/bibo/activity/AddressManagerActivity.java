/*
 * Lists the user's saved addresses fetched from the server and lets the user choose, edit, delete,
 * set as default or add one. Choosing posts a ChoseAddressEvent on the default EventBus and closes
 * the screen, while editing and adding open ModifyAddressActivity. onResume fetches the list each
 * time the screen shows, so returning from ModifyAddressActivity reloads it. Delete and
 * set-default requests each fetch the list again on success. Every request shows mLoadingDialog
 * first and dismisses it in both the success and the failure callback.
 */
package com.solnelix.bibo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.AddressManagerAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.UserAddressBean;
import com.solnelix.bibo.event.ChoseAddressEvent;
import com.solnelix.bibo.http.CommCallback;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddressManagerActivity extends BaseActivity {

    @BindView(R.id.titleBar_tv_left)
    TextView titleBarTvLeft;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.btn_addRess)
    TextView btnAddRess;
    @BindView(R.id.iv_noAddress)
    TextView noAddress;
    private List<UserAddressBean> addressBeans = new ArrayList<>();
    /**
     * The adapter starts over the empty addressBeans list; getUserAddress later swaps in the
     * server data with setNewData.
     */
    private AddressManagerAdapter managerAdapter = new AddressManagerAdapter(addressBeans);;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressmanager);
        // Binding must follow setContentView; the title bar fields used just below depend on it.
        ButterKnife.bind(AddressManagerActivity.this);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.back);
        titleBarTvTitle.setText("地址管理");
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
        rvAddress.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Converts 1 dp to pixels for the divider height, for example 3 px at a display density of
        // 3.0; the int cast truncates any fraction.
        rvAddress.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).size((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, mContext.getResources().getDisplayMetrics())).color(Color.parseColor("#D7D7D7")).build());
        rvAddress.setAdapter(managerAdapter);
        // position indexes the adapter's current data, which is the list set by the latest fetch.
        managerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserAddressBean addressBean = (UserAddressBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.rl_addressParent:
                    // Any listener for ChoseAddressEvent receives the chosen bean, then this
                    // screen closes.
                    EventBus.getDefault().post(new ChoseAddressEvent(addressBean));
                    finish();
                    break;
                case R.id.iv_addModify:
                    startActivity(ModifyAddressActivity.newIntent(this, addressBean));
                    break;
                case R.id.btn_delete:
                    deleteAddressById(addressBean.getId());
                    break;
                case R.id.btn_setDefault:
                    // An is_default of 1 means the address is already the default, so no request
                    // is sent and the rows are only redrawn.
                    if (addressBean.getIs_default() == 1) {
                        Toast.makeText(this, "已经是默认地址", Toast.LENGTH_SHORT).show();
                        managerAdapter.notifyDataSetChanged();
                    } else {
                        setDefaultAddress(addressBean);
                    }
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so the first load of the list happens here rather than in
        // onCreate.
        getUserAddress();
    }

    /**
     * 设置默认地址
     * @param addressBean
     */
    private void setDefaultAddress(UserAddressBean addressBean) {
        mLoadingDialog.show();
        // The full address is sent back through modifyUserAddress with is_default and
        // is_change_default set to 1, so every field of the bean is resent unchanged.
        HashMap<String,Object> map = new HashMap();
        map.put("id",addressBean.getId());
        map.put("consignee",addressBean.getConsignee());
        map.put("phone",addressBean.getPhone());
        map.put("province_id",addressBean.getProvince_id());
        map.put("city_id",addressBean.getCity_id());
        map.put("area_id",addressBean.getArea_id());
        map.put("detail",addressBean.getDetail());
        map.put("is_default",1);
        map.put("is_change_default",1);
        mCommAPI.modifyUserAddress(map).enqueue(new CommCallback<BaseDictResponse>(AddressManagerActivity.this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                // The list is fetched again so the rows show the new default.
                getUserAddress();
            }
            @Override
            public void onFailed(int code, String msg,int extra) {
                // On failure only the dialog is dismissed; the list stays as it was.
                mLoadingDialog.dismiss();
            }
        });
    }
    /**
     * 删除地址
     */
    private void deleteAddressById(int id){
        mLoadingDialog.show();
        mCommAPI.deleteAddressById(id).enqueue(new CommCallback<BaseDictResponse>(AddressManagerActivity.this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                // Fetching again removes the deleted row.
                getUserAddress();
            }
            @Override
            public void onFailed(int code, String msg,int extra) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 获取用户地址列表
     */
    private void getUserAddress() {
        mLoadingDialog.show();
        mCommAPI.userAddress().enqueue(new CommCallback<BaseDictResponse<List<UserAddressBean>>>(AddressManagerActivity.this) {
            @Override
            public void onSuccess(BaseDictResponse<List<UserAddressBean>> response) {
                mLoadingDialog.dismiss();
                // A null response, a null result or an empty list all show the no-address view and
                // hide the list; the adapter keeps its earlier rows, hidden.
                if(response == null || response.getResult()== null || response.getResult().isEmpty()){
                    noAddress.setVisibility(View.VISIBLE);
                    rvAddress.setVisibility(View.GONE);
                }else{
                    managerAdapter.setNewData(response.getResult());
                    noAddress.setVisibility(View.GONE);
                    rvAddress.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailed(int code, String msg,int extra) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.titleBar_iv_left,R.id.btn_addRess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.btn_addRess:
                // Passing null opens ModifyAddressActivity without an address to fill in.
                startActivity(ModifyAddressActivity.newIntent(this, null));
                break;
        }
    }
}
