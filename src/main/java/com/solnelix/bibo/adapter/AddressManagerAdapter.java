/*
 * Binds user address entries into swipeable list rows that show consignee, full address and phone,
 * plus a default badge. Row buttons are only registered here; their clicks reach whatever
 * child-click listener the owner sets on the adapter.
 */
package com.solnelix.bibo.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.UserAddressBean;

import java.util.List;

public class AddressManagerAdapter extends BaseQuickAdapter<UserAddressBean, BaseViewHolder> {

    public AddressManagerAdapter(@Nullable List<UserAddressBean> data) {
        super(R.layout.item_addressmanager, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, UserAddressBean item) {
        // Registers clicks for set-default, delete, edit and the whole row, so the adapter's
        // child-click callback fires for each one and tells them apart by view id.
        helper.addOnClickListener(R.id.btn_setDefault);
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.iv_addModify);
        helper.addOnClickListener(R.id.rl_addressParent);

        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.sml_slid);
        TextView name = (TextView) helper.getView(R.id.tv_name);
        TextView address = (TextView) helper.getView(R.id.tv_address);
        TextView phone = (TextView) helper.getView(R.id.tv_phone);
        TextView deafult = (TextView) helper.getView(R.id.tv_deafult);

        name.setText(item.getConsignee());
        // Province, city, area and detail are joined into one line with no separator.
        address.setText(item.getProvince_name() + item.getCity_name() + item.getArea_name() + item.getDetail());
        phone.setText(item.getPhone());


        // Only an is_default value of 1 shows the badge; any other value hides it without keeping
        // its space. Both branches are needed because rows are recycled.
        if (item.getIs_default() == 1) {
            deafult.setVisibility(View.VISIBLE);
        } else {
            deafult.setVisibility(View.GONE);
        }
    }
}
