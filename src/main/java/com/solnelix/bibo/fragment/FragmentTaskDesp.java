/*
 * Shows one task step as read-only content: its description and a horizontal strip of its step
 * images. Tapping an image opens ShowBigImgActivity at that position over the whole image list.
 * The step is stored as a Serializable under "stepBean" by getInstance and read back in
 * onViewCreated. onViewCreated then fills the views through initView and loadImages.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.ShowBigImgActivity;
import com.solnelix.bibo.adapter.TaskStepImageAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.TaskStepBean;

import java.util.ArrayList;

public class FragmentTaskDesp extends BaseFragment {

    /**
     * This is captured in onAttach and used as the context for building and starting the
     * image-viewer intent.
     */
    private Activity mActivity;

    Unbinder unbinder;
    @BindView(R.id.tv_stepDesc)
    TextView tvStepDesc;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    private TaskStepBean stepBean;


    public TaskStepBean getStepBean() {
        return stepBean;
    }

    public void setStepBean(TaskStepBean stepBean) {
        this.stepBean = stepBean;
    }



    /**
     * The step travels in the argument bundle rather than a field, so a fragment that the system
     * recreates gets the same step back.
     */
    public static FragmentTaskDesp getInstance(TaskStepBean bean) {
        FragmentTaskDesp fragmentTaskDesp = new FragmentTaskDesp();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stepBean", bean);
        fragmentTaskDesp.setArguments(bundle);
        return fragmentTaskDesp;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }
    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_taskdesp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments overwrite any step set through setStepBean before the view was created.
        // Without arguments, the existing stepBean is kept.
        if (getArguments() != null) {
            stepBean = (TaskStepBean) getArguments().getSerializable("stepBean");
        }
        initView();

    }

    private void initView() {
        // A null step leaves the description and the image strip untouched. An empty description
        // keeps whatever text the layout defines.
        if (stepBean != null) {
            if (!TextUtils.isEmpty(stepBean.getTask_step_desp())) {
                tvStepDesc.setText(stepBean.getTask_step_desp());
            }

            loadImages(stepBean);
        }
    }

    private void loadImages(TaskStepBean bean) {

        // Turning off nested scrolling keeps this sideways strip out of nested scrolling with any
        // scrolling parent.
        rvImgs.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rvImgs.setLayoutManager(layoutManager);
        // When the image list is null or empty, no adapter is set, so the strip stays blank and
        // has no click handling.
        if (bean.getTask_step_imgs() != null && !bean.getTask_step_imgs().isEmpty()) {
            TaskStepImageAdapter stepImageAdapter = new TaskStepImageAdapter(bean.getTask_step_imgs());
            rvImgs.setAdapter(stepImageAdapter);

            stepImageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The cast passes the step's own list, which only works when that list is an
                // ArrayList at runtime; another List type throws ClassCastException.
                Intent intent = ShowBigImgActivity.newIntent(mActivity, position, (ArrayList) bean.getTask_step_imgs());
                mActivity.startActivity(intent);
            });
        }
    }


}
