/*
 * Displays one sign-in reward entry from a Rei item. It shows the icon, the app name, and the
 * description and points taken from the first map in the item's sign list, with the score unit
 * appended to the points.
 */
package com.solnelix.bibo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cc.nectar.Rei;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.List;
import java.util.Map;

public class LYQSignAdapter extends BaseQuickAdapter<Rei, BaseViewHolder> {

    public LYQSignAdapter(@Nullable List<Rei> data) {
        super(R.layout.item_lyq_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Rei item) {
        // Only element 0 of the sign list is used, so the list must hold at least one map;
        // non-null "description" and "points" values must be strings, or the casts throw
        // ClassCastException.
        List<Map> signList = item.getSignList();
        Map map = signList.get(0);
        String description = (String) map.get("description");
        String points = (String) map.get("points");
        ImageView lqy_sign_iv = helper.getView(R.id.lqy_sign_iv);
        TextView lqy_sign_title = helper.getView(R.id.lqy_sign_title);
        TextView lqy_sign_tv_desp = helper.getView(R.id.lqy_sign_tv_desp);
        TextView lqy_sign_btn_earn = helper.getView(R.id.lqy_sign_btn_earn);
        String iconUrl = item.getIconUrl();
        GlideUtil.showImg(iconUrl, lqy_sign_iv);
        lqy_sign_tv_desp.setText(description);
        lqy_sign_btn_earn.setText(points + "分");
        String appName = item.getAppName();
        lqy_sign_title.setText(appName);
    }
}
