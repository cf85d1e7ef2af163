/*
 * Supplies the tag views for a TagFlowLayout of spec options, inflating one item view per option
 * with its name and, when it has one, a cover image.
 */
package com.solnelix.bibo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelix.bibo.R;
import com.solnelix.bibo.bean.TextImgCommBean;
import com.solnelix.bibo.utils.GlideUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SelectVersionColorAdapter extends TagAdapter<TextImgCommBean> {
    /**
     * Kept so that getView can inflate a view for each tag.
     */
    private Context context;

    public SelectVersionColorAdapter(Context context, List<TextImgCommBean> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, TextImgCommBean s) {
        // A fresh view is inflated on every call, so nothing from an earlier tag carries over and
        // the cover only ever needs hiding, never reshowing.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_versioncolor, parent, false);
        TextView tv_name = (TextView) rootView.findViewById(R.id.cb_vc_select);
        ImageView imgCover = (ImageView) rootView.findViewById(R.id.iv_vc_cover);
        tv_name.setText(s.getName());
        // A null or empty image URL hides the cover and leaves a text-only tag.
        if (TextUtils.isEmpty(s.getImgUrl())) {
            imgCover.setVisibility(View.GONE);
        } else {
            GlideUtil.showImg(s.getImgUrl(), imgCover);
        }
        return rootView;
    }
}
