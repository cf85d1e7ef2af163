/*
 * Shows a task step's description and a button that opens the step's URL in whatever app handles
 * ACTION_VIEW for it. The step is written under "stepBean" by getInstance and read in
 * onViewCreated. The button click reaches onViewClicked through the generated binding class.
 */
package com.solnelix.bibo.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.TaskStepBean;

public class FragmentTaskLink extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.tv_stepDesc)
    TextView tvStepDesc;
    @BindView(R.id.btn_openLink)
    TextView btnOpenLink;


    private TaskStepBean stepBean;


    public TaskStepBean getStepBean() {
        return stepBean;
    }

    public void setStepBean(TaskStepBean stepBean) {
        this.stepBean = stepBean;
    }


    public static FragmentTaskLink getInstance(TaskStepBean bean) {
        FragmentTaskLink fragmentLink = new FragmentTaskLink();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stepBean", bean);
        fragmentLink.setArguments(bundle);
        return fragmentLink;
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_link);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The arguments replace any step set through setStepBean; without arguments the
            // existing value is kept.
            stepBean = (TaskStepBean) getArguments().getSerializable("stepBean");
        }
        initView();

    }

    private void initView() {
        // A null step or an empty description leaves the layout's own text in place.
        if (stepBean != null && !TextUtils.isEmpty(stepBean.getTask_step_desp())) {
            tvStepDesc.setText(stepBean.getTask_step_desp());
        }

    }

    private void openLink(String url) {
        Uri webPage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        // If no installed app can handle the Uri, the exception is caught and only printed, so the
        // tap has no visible effect.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.btn_openLink)
    public void onViewClicked() {
        // This reads stepBean on each click. An empty URL makes the tap do nothing.
        if (!TextUtils.isEmpty(stepBean.getTask_step_url())) {
            openLink(stepBean.getTask_step_url());
        }

    }
}
