/*
 * Shows a task's steps as swipeable pages and sends the user's answers for all of them in one
 * request. Steps come from the launching intent or, if it has none, from getTaskSteps. initPages
 * turns each step into a page fragment by its item type, fills the fragments list and wires the
 * pager, the dot indicator and a page listener that reveals the submit button on the last page.
 * submitTask reads those same fragments back in page order, checks the text and image pages, and
 * posts the collected steps as JSON. The back arrow asks for confirmation before closing.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.ViewPagerTaskAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.SubmitStepsBean;
import com.solnelix.bibo.bean.SubmitTaskBean;
import com.solnelix.bibo.bean.TaskStepBean;
import com.solnelix.bibo.fragment.FragmentTaskDesp;
import com.solnelix.bibo.fragment.FragmentTaskImg;
import com.solnelix.bibo.fragment.FragmentTaskLink;
import com.solnelix.bibo.fragment.FragmentTaskText;
import com.solnelix.bibo.http.CommCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class MDoTaskActivity extends BaseActivity {

    @BindView(R.id.vp_task)
    ViewPager vpTask;
    @BindView(R.id.mid_task)
    MagicIndicator midTask;
    @BindView(R.id.btn_taskSumbit)
    TextView btnSubmit;

    /**
     * Step list from the intent; it may be null or empty, in which case the steps are loaded from
     * the server instead.
     */
    private List<TaskStepBean> stepList;
    private String taskId;
    private String authId;
    /**
     * Id sent with the submission; it is 0 if the intent lacked it.
     */
    private int taskApplyId;
    private ViewPagerTaskAdapter taskAdapter;

    /**
     * Page fragments in step order; submitTask reads user input back from the instances kept here,
     * in this order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Builds the launch intent. The step list is stored as Serializable, so the list object passed
     * must implement Serializable (an ArrayList does) or the cast throws ClassCastException; a
     * null list is allowed and leads to a server fetch.
     */
    public static Intent newIntent(Context context, String authId, String taskId, int taskApplyId, List<TaskStepBean> stepsList) {
        Intent intent = new Intent(context, MDoTaskActivity.class);
        intent.putExtra("stepList", (Serializable) stepsList);
        intent.putExtra("taskId", taskId);
        intent.putExtra("authId", authId);
        intent.putExtra("taskApplyId", taskApplyId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mdotask);
        ButterKnife.bind(this);

        taskId = getIntent().getStringExtra("taskId");
        authId = getIntent().getStringExtra("authId");
        taskApplyId = getIntent().getIntExtra("taskApplyId",0);
        // Unchecked cast of the serialized extra back to the step list that newIntent stored.
        stepList = (List<TaskStepBean>) getIntent().getSerializableExtra("stepList");
        if (stepList != null && !stepList.isEmpty()) {
            initPages(stepList);
        } else {
            getTaskStep();
        }
        
    }

    /**
     * The back arrow and the submit button both arrive here, and the switch tells them apart by
     * id.
     */
    @OnClick({R.id.iv_back, R.id.btn_taskSumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                showConfirmDialog();
                break;
            case R.id.btn_taskSumbit:
                submitTask();
                break;
        }
    }

    /**
     * Builds one SubmitStepsBean per page, in page order. Description and link pages contribute
     * only their step number and type, while text and image pages also carry the user's content.
     */
    private void submitTask() {
        List<SubmitStepsBean> stepsBeans = new ArrayList<>();
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) instanceof FragmentTaskDesp) {
                FragmentTaskDesp fragmentTaskDesp = (FragmentTaskDesp) fragments.get(i);
                SubmitStepsBean stepsBean = new SubmitStepsBean();
                stepsBean.setTask_step_no(fragmentTaskDesp.getStepBean().getTask_step_no());
                stepsBean.setTask_step_type(fragmentTaskDesp.getStepBean().getTask_step_type());
                stepsBeans.add(stepsBean);
            }
            if (fragments.get(i) instanceof FragmentTaskLink) {
                FragmentTaskLink fragmentTaskLink = (FragmentTaskLink) fragments.get(i);
                SubmitStepsBean stepsBean = new SubmitStepsBean();
                stepsBean.setTask_step_no(fragmentTaskLink.getStepBean().getTask_step_no());
                stepsBean.setTask_step_type(fragmentTaskLink.getStepBean().getTask_step_type());
                stepsBeans.add(stepsBean);
            }
            if (fragments.get(i) instanceof FragmentTaskText) {
                FragmentTaskText fragmentTaskText = (FragmentTaskText) fragments.get(i);
                // An empty text page stops the whole submission before any request is made, so
                // nothing partial is sent. The toast shows task_step_no + 1, so a step with
                // task_step_no 2 is reported as step 3.
                if (TextUtils.isEmpty(fragmentTaskText.getInputValue())) {
                    Toast.makeText(this, "请输入步骤" + (fragmentTaskText.getStepBean().getTask_step_no() + 1) + "中要求的内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                SubmitStepsBean stepsBean = new SubmitStepsBean();
                stepsBean.setTask_content(fragmentTaskText.getInputValue());
                stepsBean.setTask_step_no(fragmentTaskText.getStepBean().getTask_step_no());
                stepsBean.setTask_step_type(fragmentTaskText.getStepBean().getTask_step_type());
                stepsBeans.add(stepsBean);
            }
            if (fragments.get(i) instanceof FragmentTaskImg) {
                FragmentTaskImg fragmentTaskImg = (FragmentTaskImg) fragments.get(i);
                // A null list and an empty list both count as missing images and stop the
                // submission in the same way.
                List<String> imgs = fragmentTaskImg.getUploadImgs();
                if (imgs==null||imgs.isEmpty()){
                    Toast.makeText(this, "请上传步骤" + (fragmentTaskImg.getStepBean().getTask_step_no()+1) + "中的图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                SubmitStepsBean stepsBean = new SubmitStepsBean();
                stepsBean.setTask_imgs(imgs);
                stepsBean.setTask_step_no(fragmentTaskImg.getStepBean().getTask_step_no());
                stepsBean.setTask_step_type(fragmentTaskImg.getStepBean().getTask_step_type());
                stepsBeans.add(stepsBean);
            }
        }
        // Both callbacks dismiss the loading dialog, so it does not stay up after a failed
        // request.
        mLoadingDialog.show();
        Gson gson = new Gson();
        // All steps go to the server as a single JSON array string, together with authId and
        // taskApplyId.
        String steps = gson.toJson(stepsBeans);
        mCommAPI.submitTask(authId,taskApplyId,steps).enqueue(new CommCallback<BaseDictResponse<SubmitTaskBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<SubmitTaskBean> response) {
                mLoadingDialog.dismiss();
                Toast.makeText(MDoTaskActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells a caller that started this screen for a result that the task was
                // submitted; the screen then closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(int code, String msg, int state) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the steps by taskId when the intent carried none; a null result leaves the pager
     * without pages.
     */
    private void getTaskStep() {
        mLoadingDialog.show();
        mCommAPI.getTaskSteps(taskId).enqueue(new CommCallback<BaseDictResponse<List<TaskStepBean>>>(this) {

            @Override
            public void onSuccess(BaseDictResponse<List<TaskStepBean>> response) {
                mLoadingDialog.dismiss();
                if (response.getResult() != null) {
                    initPages(response.getResult());
                }
            }

            @Override
            public void onFailed(int code, String msg, int state) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Reached from either onCreate or getTaskStep's success callback, never both. Each call
     * appends to fragments rather than replacing them.
     */
    private void initPages(List<TaskStepBean> stepList) {
        if (stepList == null || stepList.isEmpty()) {
            return;
        }
        for (int i = 0; i < stepList.size(); i++) {
            // Item types 0, 1, 3 and 4 become description, link, text input and image upload
            // pages; a step of any other type gets no page.
            if (stepList.get(i).getItemType() == 0) {//文字描述
                fragments.add(FragmentTaskDesp.getInstance(stepList.get(i)));
            }
            if (stepList.get(i).getItemType() == 1) {//跳转链接
                fragments.add(FragmentTaskLink.getInstance(stepList.get(i)));
            }
            if (stepList.get(i).getItemType() == 3) {//文字输入
                fragments.add(FragmentTaskText.getInstance(stepList.get(i)));
            }
            if (stepList.get(i).getItemType() == 4) {//图片上传
                fragments.add(FragmentTaskImg.getInstance(authId,stepList.get(i)));
            }
        }
        taskAdapter = new ViewPagerTaskAdapter(getSupportFragmentManager(), fragments);
        // Setting the offscreen limit to the step count keeps every page alive while the user
        // swipes between them.
        vpTask.setOffscreenPageLimit(stepList.size());
        vpTask.setAdapter(taskAdapter);
        CircleNavigator circleNavigator = new CircleNavigator(this);
        // There is one dot per adapter page. Tapping a dot jumps the pager to that page, and
        // ViewPagerHelper below keeps the dots in step with swipes.
        circleNavigator.setCircleCount(taskAdapter.getCount());
        circleNavigator.setRadius(10);
        circleNavigator.setCircleColor(Color.parseColor("#F36C58"));
        circleNavigator.setCircleClickListener(position -> vpTask.setCurrentItem(position));
        midTask.setNavigator(circleNavigator);
        ViewPagerHelper.bind(midTask, vpTask);
        vpTask.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The submit button is shown only while the last page is selected.
                if (position == fragments.size() - 1) {
                    btnSubmit.setVisibility(View.VISIBLE);
                } else {
                    btnSubmit.setVisibility(View.GONE);
                }
            }
        });
        taskAdapter.notifyDataSetChanged();
    }

    /**
     * The positive button closes the screen without setting a result, so a caller waiting for one
     * gets the default canceled result; the negative button only closes the dialog.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("确认要退出当前任务吗?");
        dialogBuilder.setIcon(R.mipmap.ic_warn);
        dialogBuilder.setPositiveButton("确定", (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            finish();
        });
        dialogBuilder.setNegativeButton("取消", (dialog, which) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }
}
