package com.solnelix.bibo.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.ParamAdapter;
import com.solnelix.bibo.bean.GoodsSearchResultBean;

import java.util.List;

/**
 * Bottom sheet listing the goods parameters (name and value per row).
 */
public class ParamPop extends PopupWindow {
    private Activity activity;

    public ParamPop(Activity activity, List<GoodsSearchResultBean.ParamsBean> params) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_param, null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        RecyclerView rvParam = contentView.findViewById(R.id.rv_param);
        rvParam.setLayoutManager(new LinearLayoutManager(activity));
        rvParam.setAdapter(new ParamAdapter(params));
        contentView.findViewById(R.id.tv_pop_confirm).setOnClickListener(v -> dismiss());
    }

    /**
     * Dims the activity window while the sheet shows.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        setWindowAlpha(0.7f);
        setOnDismissListener(() -> setWindowAlpha(1f));
        View rootView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
