/*
 * Shows one task's details, lets the user claim it, and after claiming offers a download link and
 * a photo upload step. onCreate reads the task id from the intent, closes at once if it is missing
 * or empty, and otherwise fetches the task, after which setContent fills the views from
 * mShopListBean. The robed flag switches the tv_rob button from claiming to opening the download
 * URL. It is set either by a successful claim or by the server reporting the task as already
 * claimed. The upload screen is started for a result, and only result code 2000 closes this
 * screen.
 */
package com.solnelix.bibo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

public class TryDetailActivity extends BaseActivity {
    private static final int UPLOAD_PHOTO_REQUEST_CODE = 300;
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_summary)
    TextView tv_summary;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_rule)
    TextView tv_rule;
    @BindView(R.id.tv_upload_photo)
    TextView tv_upload_photo;
    @BindView(R.id.tv_rob)
    TextView tv_rob;



    private String task_id = "0";
    private ShopListBean mShopListBean;
    public static final String KEY_TASK_ID = "key_task_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_detail);
        ButterKnife.bind(this);
        task_id = getIntent().getStringExtra(KEY_TASK_ID);
        if (TextUtils.isEmpty(task_id)) {
            finish();
            return;
        }
        Init();
        getTaskDetail();
    }

    /**
     * False until the task is known to be claimed; decides whether a tv_rob tap claims or opens
     * the download URL.
     */
    private boolean robed = false;

    private void getTaskDetail() {
        // A failed request only shows a toast, leaving mShopListBean null and the detail views
        // unfilled.
        mCommAPI.queryTaskDetail("play", task_id).enqueue(new CommCallback<BaseDictResponse<ShopListBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<ShopListBean> response) {
                mShopListBean = response.getResult();
                setContent();
            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void setContent() {
        GlideUtil.showImg(mShopListBean.getCover_image(), iv_cover);
        GlideUtil.showImg(mShopListBean.getIcon(), iv_icon);
        tv_name.setText(mShopListBean.getName());
        tv_summary.setText(mShopListBean.getSummary());
        tv_score.setText(mShopListBean.getScore());
        tv_rule.setText(mShopListBean.getRule1());

        tv_name.setText(mShopListBean.getName());
        // An already-claimed task goes straight to the download state: the upload button is shown
        // and tv_rob is relabelled.
        if (mShopListBean.isIs_rob()) {
            robed = true;
            tv_upload_photo.setVisibility(View.VISIBLE);
            tv_rob.setText(getResources().getString(R.string.Task_download));
        }

    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
    }


    @OnClick({R.id.titleBar_iv_left, R.id.tv_rob,R.id.tv_upload_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_rob:
                if (robed == false) {
                    robTask();
                } else {
                    // With no download URL the tap does nothing.
                    if (TextUtils.isEmpty(mShopListBean.getDownload_url())) {
                        return;
                    }
                    Uri uri = Uri.parse(mShopListBean.getDownload_url());
                    // 创建Intent
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(uri);
                    // If no app can handle the URL, the exception is only logged and the screen
                    // stays as it is.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_upload_photo:
                Intent intent = new Intent(mContext, Upload2Activity.class);
                intent.putExtra("key_task_id", task_id);
                // Passes try type 2 to the upload screen along with the task id.
                intent.putExtra("key_try_type", 2);
                startActivityForResult(intent, UPLOAD_PHOTO_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled upload, leaves this screen open.
        if (requestCode == UPLOAD_PHOTO_REQUEST_CODE && resultCode == 2000) {
            finish();
        }
    }

    private void robTask() {

        // Nothing is sent until getTaskDetail has stored the task, since the claim uses that
        // task's id rather than task_id.
        if (mShopListBean == null) {
            return;
        }
        mCommAPI.taskRob(mShopListBean.getId()).enqueue(new CommCallback<BaseDictResponse>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                Toast.makeText(mContext, "任务领取成功", Toast.LENGTH_SHORT).show();

                // Makes the same state change setContent makes for an already-claimed task, so the
                // next tv_rob tap opens the download URL.
                robed = true;
                tv_upload_photo.setVisibility(View.VISIBLE);
                tv_rob.setText(getResources().getString(R.string.Task_download));

            }

            @Override
            public void onFailed(int code, String msg, int errorType) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

            }
        });


    }
}
