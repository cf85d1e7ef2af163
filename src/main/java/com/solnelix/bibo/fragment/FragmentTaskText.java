/*
 * Shows a task step's description and sample text above an input field, and hands the user's
 * trimmed entry to callers through getInputValue. The step is stored under "stepBean" by
 * getInstance and applied in onViewCreated through initView.
 */
package com.solnelix.bibo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.TaskStepBean;

public class FragmentTaskText extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.tv_stepDesc)
    TextView tvStepDesc;
    @BindView(R.id.tv_demoText)
    TextView tvDemoText;
    @BindView(R.id.et_task)
    EditText etTask;


    private TaskStepBean stepBean;


    public TaskStepBean getStepBean() {
        return stepBean;
    }

    /**
     * Reads the field on every call and strips leading and trailing whitespace, so an entry of
     * only spaces gives "". It needs the view to be bound, because etTask is set only then.
     */
    public String getInputValue() {
        return etTask.getText().toString().trim();
    }

    public void setStepBean(TaskStepBean stepBean) {
        this.stepBean = stepBean;
    }


    public static FragmentTaskText getInstance(TaskStepBean bean) {
        FragmentTaskText fragmentTaskText = new FragmentTaskText();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stepBean", bean);
        fragmentTaskText.setArguments(bundle);
        return fragmentTaskText;
    }


    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_tasktext);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The arguments replace any step set through setStepBean; without arguments the
            // existing value stays.
            stepBean = (TaskStepBean) getArguments().getSerializable("stepBean");
        }
        initView();

    }

    private void initView() {


        // Each text is set only when it is non-empty, so a missing description or sample keeps the
        // layout's own text.
        if (stepBean != null) {
            if (!TextUtils.isEmpty(stepBean.getTask_step_desp())) {
                tvStepDesc.setText(stepBean.getTask_step_desp());
            }
            if (!TextUtils.isEmpty(stepBean.getTask_step_demo_text())) {
                tvDemoText.setText(stepBean.getTask_step_demo_text());
            }
        }
    }
}
