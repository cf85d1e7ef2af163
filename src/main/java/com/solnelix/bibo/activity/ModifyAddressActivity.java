/*
 * Adds or edits a delivery address. When the intent carries an address bean, the screen runs in
 * edit mode: fields and the province, city and area ids are filled from the bean, and saving calls
 * modifyUserAddress; without a bean, saving calls addUserAddress. Tapping the location field
 * fetches the area tree from getAreas, makeCitysData groups it into parallel province, city and
 * area lists, and the picker's selection writes back the three ids and the location text. Save
 * needs a province and a city id; the area id may stay -1.
 */
package com.solnelix.bibo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.CitysBean;
import com.solnelix.bibo.bean.UserAddressBean;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改 地址
 */
public class ModifyAddressActivity extends BaseActivity {

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.titleBar_tv_left)
    TextView titleBarTvLeft;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_userPhone)
    EditText etUserPhone;
    @BindView(R.id.et_userLocation)
    TextView etUserLocation;
    @BindView(R.id.et_userDetailInfo)
    EditText etUserDetailInfo;
    @BindView(R.id.cb_defalut)
    CheckBox cbDefalut;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * Last area data received from getAreas.
     */
    private CitysBean citysBean;
    private UserAddressBean addressBean;
    /**
     * Parallel levels for the picker: second.get(i) holds the cities of first.get(i), and
     * third.get(i).get(j) holds the areas of second.get(i).get(j).
     */
    List<CitysBean.DataBean> first = new ArrayList<>();// 省
    List<List<CitysBean.DataBean>> second = new ArrayList<>();//市
    List<List<List<CitysBean.DataBean>>> third = new ArrayList<>();//区

    /**
     * -1 means not chosen. These ids are set from the edited address or from the picker.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int areaId = -1;
    /**
     * True when an address was passed in, which makes save call modifyAddress instead of
     * addNewAddress.
     */
    private boolean modify = false;

    /**
     * A null bean opens the screen in add mode; the bean travels as a Serializable extra under the
     * key address.
     */
    public static Intent newIntent(Context context, UserAddressBean addressBean) {
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("address", addressBean);
        return intent;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyaddress);
        ButterKnife.bind(this);
        titleBarIvLeft.setImageResource(R.mipmap.back);
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
        // Null when the extra is absent, which selects add mode below.
        addressBean = (UserAddressBean) getIntent().getSerializableExtra("address");
        if (addressBean == null) {
            titleBarTvTitle.setText("新增地址");
            modify = false;
        } else {
            modify = true;
            titleBarTvTitle.setText("修改地址");
            etUserName.setText(addressBean.getConsignee());
            etUserPhone.setText(addressBean.getPhone());
            // Names are joined without separators, the same format the picker writes.
            etUserLocation.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getArea_name());
            etUserDetailInfo.setText(addressBean.getDetail());
            // is_default 1 checks the box; any other value leaves it unchecked.
            if (addressBean.getIs_default() == 1) {
                cbDefalut.setChecked(true);
            } else {
                cbDefalut.setChecked(false);
            }
            // Prefilling the ids lets the user save without opening the picker.
            provinceId = addressBean.getProvince_id();
            cityId = addressBean.getCity_id();
            areaId = addressBean.getArea_id();
        }
    }

    @OnClick({R.id.titleBar_iv_left, R.id.btn_save, R.id.et_userLocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.btn_save:
                // Only province and city are required; if areaId is still -1, the request is sent
                // with area_id -1.
                if (!(provinceId == -1 || cityId == -1)) {
                    if (modify) modifyAddress();
                    else addNewAddress();
                } else {
                    Toast.makeText(this, "请重新选择省市区", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.et_userLocation:
                // Area data is fetched from the server on each tap, and the picker opens
                // afterwards.
                getAreaDatas(true);
                break;
        }
    }

    /**
     * Sends the edited fields under the address's own id. On success the screen closes; on failure
     * the loading dialog is dismissed and the screen stays open.
     */
    private void modifyAddress() {
        mLoadingDialog.show();
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", addressBean.getId());
        user.put("consignee", etUserName.getText().toString().trim());
        user.put("phone", etUserPhone.getText().toString().trim());
        user.put("province_id", provinceId);
        user.put("city_id", cityId);
        user.put("area_id", areaId);
        user.put("detail", etUserDetailInfo.getText().toString().trim());
        // The checkbox maps to 1 or 0 for is_default, the same values read in onCreate.
        user.put("is_default", cbDefalut.isChecked() ? 1 : 0);
        mCommAPI.modifyUserAddress(user).enqueue(new CommCallback<BaseDictResponse>(this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(ModifyAddressActivity.this, "修改收货地址成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Same body as modifyAddress but without the id field, sent to addUserAddress instead.
     */
    private void addNewAddress() {
        mLoadingDialog.show();
        HashMap<String, Object> user = new HashMap<>();
        user.put("consignee", etUserName.getText().toString().trim());
        user.put("phone", etUserPhone.getText().toString().trim());
        user.put("province_id", provinceId);
        user.put("city_id", cityId);
        user.put("area_id", areaId);
        user.put("detail", etUserDetailInfo.getText().toString().trim());
        user.put("is_default", cbDefalut.isChecked() ? 1 : 0);
        mCommAPI.addUserAddress(user).enqueue(new CommCallback<BaseDictResponse>(this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                mLoadingDialog.dismiss();
                Toast.makeText(ModifyAddressActivity.this, "添加收货地址成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void getAreaDatas(boolean show) {
        mLoadingDialog.show();
        mCommAPI.getAreas().enqueue(new CommCallback<BaseDictResponse<CitysBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<CitysBean> response) {
                mLoadingDialog.dismiss();
                // A reply without a result leaves the previous lists in place, and no picker
                // opens.
                if (response == null || response.getResult() == null) return;
                // Clearing is needed because makeCitysData appends to second and third. Without
                // it, a second tap would double the city and area lists and break their index
                // match with first.
                first.clear();
                second.clear();
                third.clear();
                citysBean = response.getResult();
                makeCitysData(response.getResult(), show);
            }

            @Override
            public void onFailed(int code, String message, int errorType) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void makeCitysData(CitysBean result, boolean show) {
        // Provinces are copied into a new list, which replaces first below.
        List<CitysBean.DataBean> provinceBeanList = new ArrayList<>(result.getProvinces());
        List<CitysBean.DataBean> cityBeans = new ArrayList<>();
        List<CitysBean.DataBean> areaBeans = new ArrayList<>();
        // Cities and areas arrive as maps of lists. Their keys are ignored and all values are
        // flattened, so grouping relies only on each item's pid.
        if (result.getCitys() != null) {
            for (Map.Entry<String, List<CitysBean.DataBean>> entry : result.getCitys().entrySet()) {
                List<CitysBean.DataBean> items = entry.getValue();
                cityBeans.addAll(items);
            }
        }
        if (result.getAreas() != null) {
            for (Map.Entry<String, List<CitysBean.DataBean>> entry : result.getAreas().entrySet()) {
                List<CitysBean.DataBean> items = entry.getValue();
                areaBeans.addAll(items);
            }
        }
        first = provinceBeanList;
        // For each province, collects the cities whose pid equals the province id; a city with pid
        // 11 goes under the province with id 11. A province with no match gets an empty list,
        // which keeps second the same length as first.
        for (int i = 0; i < first.size(); i++) {//遍历省份
            List<CitysBean.DataBean> cityInProvince = new ArrayList<>();//该省的城市列表（第二级）
            for (int j = 0; j < cityBeans.size(); j++) {//遍历 市区所有数据 的出该省的所有市
                if (first.get(i).getId() == cityBeans.get(j).getPid()) {//判断City中第二级 pid 是否等于 第一个中的ID
                    cityInProvince.add(cityBeans.get(j));
                }
            }
            second.add(cityInProvince);
        }
        //--------------------------------------地区----------------------------------------------------
        for (int i = 0; i < second.size(); i++) {//遍历各省的城市列表
            // Areas are matched to cities by pid in the same way, one list per city, so
            // third.get(i).get(j) lines up with second.get(i).get(j). A city without areas gets an
            // empty list. Each level scans the whole flat list once for every parent.
            List<List<CitysBean.DataBean>> areaInProvince = new ArrayList<>();//该省各市的地区列表（第三级）
            for (int j = 0; j < second.get(i).size(); j++) {//遍历该省份的所有市
                List<CitysBean.DataBean> areaInCity = new ArrayList<>();
                for (int k = 0; k < areaBeans.size(); k++) {//遍历 区域所有数据 的出该市的所有地区
                    if (second.get(i).get(j).getId() == areaBeans.get(k).getPid()) {//区域的第三级 pid 是否等于 第二个中的ID
                        areaInCity.add(areaBeans.get(k));
                    }
                }
                areaInProvince.add(areaInCity);
            }
            third.add(areaInProvince);
        }
        // show decides whether the picker opens once the lists are rebuilt.
        if (show)
            showLocationView();
    }

    private void showLocationView() {
        // options1, options2 and options3 are the selected indices at the three levels.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            CitysBean.DataBean provinceName = null;
            CitysBean.DataBean cityName = null;
            CitysBean.DataBean areaName = null;

            // The size checks leave a bean null when its level is empty, so the province and city
            // ids keep their previous values and the area id is reset to -1.
            if (first.size() > 0) {
                provinceName = first.get(options1);
            }
            if (second.size() > 0
                    && second.get(options1).size() > 0) {
                cityName = second.get(options1).get(options2);
            }
            // third has one entry per element of second, so checking second's size also guards
            // third.get(options1).
            if (second.size() > 0) {
                if (third.get(options1).size() > 0
                        && third.get(options1).get(options2).size() > 0) {
                    areaName = third.get(options1).get(options2).get(options3);
                }
            }
            // The text is the names joined with no separator: province A, city B and area C give
            // ABC. A null picker text adds nothing.
            StringBuilder sb = new StringBuilder();
            //返回的分别是三个级别的选中位置
            if (provinceName != null) {
                provinceId = provinceName.getId();
                sb.append(provinceName.getPickerViewText() == null ? "" : provinceName.getPickerViewText());
            }

            if (cityName != null) {
                cityId = cityName.getId();
                sb.append(cityName.getPickerViewText() == null ? "" : cityName.getPickerViewText());
            }
            if (areaName != null) {
                areaId = areaName.getId();
                sb.append(areaName.getPickerViewText() == null ? "" : areaName.getPickerViewText());
            } else {
                areaId = -1;
            }
            etUserLocation.setText(sb.toString());
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // The three lists must keep their parallel shape, since the picker uses the same indices
        // across levels.
        pvOptions.setPicker(first, second, third);//三级选择器
        pvOptions.show();
    }
}
