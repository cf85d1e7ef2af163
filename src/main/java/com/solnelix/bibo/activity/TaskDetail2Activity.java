/*
 * Loads one task's details from the server and runs a claim-then-upload flow around them. onCreate
 * binds the views, shows the back arrow and enqueues the detail query. Its success callback stores
 * the reply in mShopListBean and calls setContent, so any handler that reads mShopListBean depends
 * on that reply having arrived. The robed flag decides whether tv_rob claims the task through
 * robTask or opens the task's download link. The upload buttons start Upload2Activity for a
 * result, and onActivityResult hides the button that currentSubmitNum points at, closing the
 * screen once both buttons are gone.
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

import cn.droidlover.xrichtext.XRichText;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

public class TaskDetail2Activity extends BaseActivity {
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
    @BindView(R.id.tv_rule1)
    TextView tv_rule1;
    @BindView(R.id.tv_rule2)
    TextView tv_rule2;
    @BindView(R.id.tv_rule3)
    TextView tv_rule3;

    @BindView(R.id.tv_upload1)
    TextView tv_upload1;
    @BindView(R.id.tv_upload3)
    TextView tv_upload3;
    @BindView(R.id.tv_detail)
    XRichText tv_detail;
    @BindView(R.id.tv_rob)
    TextView tv_rob;
    /**
     * Replaced in onCreate by the "key_task_id" extra, so "0" survives only if reading the extra
     * is skipped.
     */
    private String task_id = "0";
    private ShopListBean mShopListBean;
    /**
     * Becomes true either when the detail reply says the task is already claimed or after robTask
     * succeeds; it switches tv_rob from claiming to opening download_url.
     */
    private boolean robed = false;
    /**
     * Stays -1 until an upload button is tapped, then holds 1 or 2 so onActivityResult knows which
     * button to hide.
     */
    private int currentSubmitNum = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail2);
        ButterKnife.bind(this);
        // A missing or empty extra makes the activity call finish.
        task_id = getIntent().getStringExtra("key_task_id");
        if (TextUtils.isEmpty(task_id)) {
            this.finish();
        }
        Init();
        getTaskDetail();
    }

    private void getTaskDetail() {
        mCommAPI.queryTaskDetail("play",task_id).enqueue(new CommCallback<BaseDictResponse<ShopListBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<ShopListBean> response) {
                // Stored before setContent because setContent and the tv_rob handler both read
                // this field; until it is set, a tap on tv_rob returns early.
                mShopListBean = response.getResult();
                setContent();
            }

            @Override
            public void onFailed(int code, String msg, int time) {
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

        tv_rule1.setText(mShopListBean.getRule1());
        tv_rule2.setText(mShopListBean.getRule2());
        tv_rule3.setText(mShopListBean.getRule3());

        tv_name.setText(mShopListBean.getName());

        // The width is read once, at the moment the reply arrives, and captured for every image
        // callback, so all inline images are scaled to this one width.
        final int pic_width = tv_detail.getWidth();
        tv_detail.callback(new XRichText.BaseClickCallback() {
            @Override
            public void onFix(XRichText.ImageHolder holder) {
                super.onFix(holder);
                // The ratio is width divided by height. For a 400x200 image it is 2.0, and with
                // pic_width 1080 the height becomes 1080 / 2.0 = 540, which keeps the aspect.
                float height_width_ration = holder.getWidth() / (float) holder.getHeight();
                holder.setWidth(pic_width);
                holder.setHeight((int) (pic_width / height_width_ration));
            }
        }).text(mShopListBean.getInstruction());
        // Only an already-claimed task changes the upload buttons here, showing each according to
        // is_first and is_last; for an unclaimed task their visibility stays as the layout sets
        // it.
        if (mShopListBean.isIs_rob()) {
            //说明已经抢过
            this.robed = true;
            if (mShopListBean.isIs_first()) {
                tv_upload1.setVisibility(View.VISIBLE);
            } else {
                tv_upload1.setVisibility(View.GONE);
            }
            if (mShopListBean.isIs_last()) {
                tv_upload3.setVisibility(View.VISIBLE);
            } else {
                tv_upload3.setVisibility(View.GONE);
            }
            tv_rob.setText(getResources().getString(R.string.Task_download));
        }
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
    }

    /**
     * Matched in onActivityResult to pick out replies from the upload screen.
     */
    private static final int UPLOAD_PHOTO_REQUEST_CODE = 300;

    @OnClick({R.id.titleBar_iv_left, R.id.tv_rob, R.id.tv_upload1, R.id.tv_upload3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_upload1:
            case R.id.tv_upload3:
                // Both upload buttons build the same intent with try type 1; only the submit
                // number differs: 1 for tv_upload1 and 2 for tv_upload3, and it is mirrored into
                // currentSubmitNum.
                Intent intent = new Intent(mContext, Upload2Activity.class);
                intent.putExtra("key_task_id", task_id);
                intent.putExtra("key_try_type", 1);
                if (view.getId() == R.id.tv_upload1) {
                    intent.putExtra("key_submit_num", 1);
                            currentSubmitNum=1;
                } else {
                    intent.putExtra("key_submit_num", 2);
                    currentSubmitNum=2;
                }
                startActivityForResult(intent, UPLOAD_PHOTO_REQUEST_CODE);
                break;
            case R.id.tv_rob:
                // Taps that arrive before the detail reply are ignored.
                if (mShopListBean == null) {
                    return;
                }
                if (!robed) {
                    robTask();
                } else {
                    // An empty or missing download URL does nothing.
                    if (TextUtils.isEmpty(mShopListBean.getDownload_url())) {
                        return;
                    }
                    Uri uri = Uri.parse(mShopListBean.getDownload_url());
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setData(uri);
                    // If no installed app can handle the VIEW intent, the exception is caught and
                    // printed, and the screen stays as it is.
                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2000 from the upload request counts as a finished submission; any other
        // code leaves both buttons unchanged.
        if (requestCode == UPLOAD_PHOTO_REQUEST_CODE && resultCode == 2000) {
            //提交完成
            if (currentSubmitNum==1){
                tv_upload1.setVisibility(View.GONE);
            }
            if (currentSubmitNum==2){
                tv_upload3.setVisibility(View.GONE);
            }
            // Closes the screen once both buttons are hidden. For example, if is_last was false,
            // tv_upload3 was already gone, so finishing submission 1 closes the screen.
            if (tv_upload1.getVisibility()==View.GONE&&tv_upload3.getVisibility()==View.GONE){
                //自己结束自己
                finish();
            }
        }
    }

    private void robTask() {
        // Claims the task by the id in the detail reply, not by task_id. On success both upload
        // buttons are shown, whatever is_first and is_last said.
        mCommAPI.taskRob(mShopListBean.getId()).enqueue(new CommCallback<BaseDictResponse>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                Toast.makeText(mContext, "任务领取成功", Toast.LENGTH_SHORT).show();
                robed = true;
                tv_upload1.setVisibility(View.VISIBLE);
                tv_upload3.setVisibility(View.VISIBLE);
                tv_rob.setText(getResources().getString(R.string.Task_download));
            }

            @Override
            public void onFailed(int code, String msg, int time) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
