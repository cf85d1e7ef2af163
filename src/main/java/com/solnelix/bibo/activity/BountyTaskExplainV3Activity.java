/*
 * Shows one bounty task's details and steps and lets the user apply for it. onCreate reads the
 * task and auth ids from the launching Intent, then starts two requests: one fills the header text
 * and decides whether the apply button is enabled, the other loads the step list into the
 * RecyclerView and keeps it in stepList. Applying needs the steps to have loaded and a yes in a
 * confirm dialog; a successful apply opens MDoTaskActivity with the returned apply id and the step
 * list. Each request shows the shared loading dialog and dismisses it on both success and failure.
 */
package com.solnelix.bibo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.TaskStepAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.MApplyTaskResultBean;
import com.solnelix.bibo.bean.MTaskInfoBeanDetail;
import com.solnelix.bibo.bean.TaskStepBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.DateUtil;
import com.solnelix.bibo.utils.DeviceUtil;

import java.util.List;

public class BountyTaskExplainV3Activity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult; only a
     * RESULT_OK reply carrying this code closes the screen.
     */
    private static final int FINISH_REQ = 18;

    @BindView(R.id.titleBar_iv_left)
    ImageView titleBarIvLeft;
    @BindView(R.id.titleBar_tv_left)
    TextView titleBarTvLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView titleBarTvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBarTvRight;
    @BindView(R.id.titleBar_iv_right)
    ImageView titleBarIvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.tv_checkTime)
    TextView tvCheckTime;
    @BindView(R.id.tv_taskLeftCount)
    TextView tvTaskLeftCount;
    @BindView(R.id.tv_taskDesc)
    TextView tvTaskDesc;
    @BindView(R.id.rv_taskStep)
    RecyclerView rvTaskStep;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.btn_apply)
    TextView btnApply;

    private String taskId;
    private String authId;
    /**
     * Set only by a successful getTaskStep reply with a non-null result; while it is null the
     * apply button shows a toast instead of the confirm dialog, and its value is handed on to
     * MDoTaskActivity.
     */
    private List<TaskStepBean> stepList;
    /**
     * Apply id from the last successful applyTask reply, forwarded to MDoTaskActivity.
     */
    private int task_apply_id;
    /**
     * Both statuses stay at -1 until the detail reply arrives; the apply button is enabled only
     * when both are 0.
     */
    private int taskStatus = -1;// 0：任务可领取
    private int userTaskstatus = -1;//0：可申请任务

    /**
     * onCreate reads back the same "taskId" and "authId" keys, so the two places must stay in
     * step; a null argument is stored and read back as null.
     */
    public static Intent newIntent(Context context, String taskId, String authId) {
        Intent intent = new Intent(context, BountyTaskExplainV3Activity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("authId", authId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bountytaskexplainv3);
        ButterKnife.bind(this);
        taskId = getIntent().getStringExtra("taskId");
        authId = getIntent().getStringExtra("authId");
        // Views are bound and the list's layout manager set before the requests start, since the
        // callbacks write straight into those views.
        initView();
        // The two requests run independently and share one loading dialog, so the first reply to
        // arrive dismisses it for both.
        getTaskDetail();
        getTaskStep();
    }

    private void initView() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.ic_back_black);
        titleBarTvTitle.setText("赏金猎人");
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
        // Vertical, non-reversed list, so steps show top to bottom in the order the server returns
        // them.
        rvTaskStep.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void getTaskDetail() {
        mLoadingDialog.show();
        mCommAPI.getMewTaskDetail(taskId, authId).enqueue(new CommCallback<BaseDictResponse<MTaskInfoBeanDetail>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<MTaskInfoBeanDetail> response) {
                mLoadingDialog.dismiss();
                // A null result leaves the labels, both statuses and the button state untouched.
                if (response.getResult() != null) {
                    tvTitle.setText(response.getResult().getTask_title());
                    // The price is divided by 100f and turned into text, so a value of 1250 shows
                    // as "12.5".
                    tvScore.setText(response.getResult().getTask_price() / 100f + "");
                    tvEndTime.setText(DateUtil.parseDateToString(response.getResult().getTask_end_time()));
                    tvCheckTime.setText(response.getResult().getTask_check_time() + "小时审核");
                    tvTaskLeftCount.setText("剩余任务" + response.getResult().getTask_surplus() + "次");
                    tvTaskDesc.setText(response.getResult().getTask_desp());
                    userTaskstatus = response.getResult().getUser_task_status();
                    taskStatus = response.getResult().getTask_status();
                    // Any other pair of values, for example a user status of 1 with a task status
                    // of 0, disables the button.
                    if (userTaskstatus == 0 && taskStatus == 0) {//可以申请任务
                        btnApply.setEnabled(true);
                    } else {//不可以申请
                        btnApply.setEnabled(false);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMsg, int userState) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void getTaskStep() {
        mLoadingDialog.show();
        mCommAPI.getTaskSteps(taskId).enqueue(new CommCallback<BaseDictResponse<List<TaskStepBean>>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<List<TaskStepBean>> response) {
                mLoadingDialog.dismiss();
                if (response.getResult() != null) {
                    // The adapter and stepList hold the same list reference from the reply.
                    TaskStepAdapter adapter = new TaskStepAdapter(response.getResult(), BountyTaskExplainV3Activity.this);
                    rvTaskStep.setAdapter(adapter);
                    stepList = response.getResult();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg, int userState) {
                mLoadingDialog.dismiss();
            }
        });
    }

    private void applyTask() {
        // A null or empty device id is replaced by an empty string, so the request always carries
        // a non-null value.
        String deviceID = DeviceUtil.getAndroidDeviceID(this);
        if (TextUtils.isEmpty(deviceID)) {
            deviceID = "";
        }
        mLoadingDialog.show();
        mCommAPI.applyTask(authId, taskId, 0, deviceID).enqueue(new CommCallback<BaseDictResponse<MApplyTaskResultBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<MApplyTaskResultBean> response) {
                mLoadingDialog.dismiss();
                if (response.getResult() != null) {
                    task_apply_id = response.getResult().getTask_apply_id();
                    // Needs a non-null stepList, which onViewClicked checked before the confirm
                    // dialog was shown.
                    Intent intent = MDoTaskActivity.newIntent(BountyTaskExplainV3Activity.this, authId, taskId, task_apply_id, stepList);
                    startActivityForResult(intent, FINISH_REQ);
                    finish();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg, int userState) {
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled or other result leaves the
        // screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == FINISH_REQ) {
            finish();
        }
    }

    @OnClick({R.id.btn_apply, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                // Guards against applying before getTaskStep has succeeded, since the step list
                // must be passed to the next screen.
                if (stepList == null) {
                    Toast.makeText(this, "获取任务步骤失败,请重新获取", Toast.LENGTH_SHORT).show();
                    return;
                }
                showConfirmDialog();
                break;
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }

    /**
     * Only the positive button calls applyTask; the negative button just closes the dialog, so no
     * request is sent without confirmation.
     */
    private void showConfirmDialog(){
        new AlertDialog.Builder(this)
                .setTitle("确认申请任务吗?")
                .setIcon(R.mipmap.ic_warn)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (null != dialog){
                        dialog.dismiss();
                    }
                    applyTask();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (null != dialog){
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
