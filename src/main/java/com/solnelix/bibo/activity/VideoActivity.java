/*
 * Plays a task video and, after a countdown of the task's seconds, reports the task as done. The
 * ShopListBean from the "bean" extra supplies the id for queryTask. The returned bean replaces it
 * and provides the video URL, the countdown length and the id that taskSubmit later uses. When the
 * video is prepared a CountDownTimer starts, and when it finishes it posts message 2 to the
 * handler, which sends the report. The error dialog's button and onDestroy both cancel the timer
 * and any pending message 2, so leaving early reports nothing.
 */
package com.solnelix.bibo.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.ShopListBean;
import com.solnelix.bibo.http.CommCallback;

public class VideoActivity extends BaseActivity {


    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.vv_video)
    VideoView videoView;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Starts as the launch extra and is then replaced by the server's copy, whose id message 2
     * submits.
     */
    private ShopListBean bean;
    /**
     * Null until playback is prepared, which is why the cancels check for null.
     */
    private CountDownTimer countDownTimer;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 comes from the timer's onFinish and reports the "flow" task; the outcome
            // is only shown as a toast.
            if (msg.what == 2) {
                mCommAPI.taskSubmit("flow", bean.getId()).enqueue(new CommCallback<BaseDictResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse response) {
                        Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, int type) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (msg.what == 3) {
                // Shows whole seconds of video left. For example, duration 65400 ms at position
                // 10200 ms gives 65 - 10 = 55s.
                tv_top.setText(videoView.getDuration() / 1000 - videoView.getCurrentPosition() / 1000 + "s");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        Init();
    }

    private void Init() {
        bean = (ShopListBean) getIntent().getSerializableExtra("bean");
        // Without the extra nothing is requested and the screen stays empty.
        if (bean == null) {
            return;
        }
        // A tap outside can dismiss the loading dialog while the request keeps running.
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.show();
        mCommAPI.queryTask("flow", bean.getId()).enqueue(new CommCallback<BaseDictResponse<ShopListBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                bean = (ShopListBean) response.getResult();
                // No media controller is attached, so the user cannot seek or pause.
                videoView.setMediaController(null);
                videoView.setVideoURI(Uri.parse(bean.getUrl()));
                int duration = videoView.getDuration(); //单位为毫秒
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Log.e("123", "准备就绪");
                        // The loading dialog stays up until the video is ready to play, not just
                        // until the query returns.
                        mLoadingDialog.dismiss();
                        tv_top.setVisibility(View.VISIBLE);
                        // The countdown runs for the task's seconds and ticks once a second. For
                        // example, 30 gives 30000 ms, and each tick shows the whole seconds left,
                        // truncated by integer division.
                        countDownTimer = new CountDownTimer(bean.getSec() * 1000, 1000) {
                            @Override
                            public void onTick(long l) {
                                int a = (int) (l / 1000);
                                tv_top.setText(a + "秒");
                            }

                            @Override
                            public void onFinish() {
                                // The timer only posts a message; the handler sends the request.
                                handler.sendEmptyMessage(2);
                            }
                        };
                        countDownTimer.start();
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        AlertDialog dialog = new AlertDialog.Builder(mContext)
                                .setMessage("视频播放失败")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Confirming the dialog stops the countdown and drops any
                                        // queued report, so a video that failed is not reported.
                                        mLoadingDialog.cancel();
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        handler.removeMessages(2);
                                    }
                                }).create();
                        dialog.show();
                        // Returning true marks the error as handled, so VideoView shows no
                        // dialog of its own.
                        return true;
                    }
                });
                videoView.start();
            }

            @Override
            public void onFailed(int errorCode, String msg, int type) {
                // Only ERROR-type failures show a toast; for other types the dialog just closes.
                if (type == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears a report that is queued but not yet handled, so leaving the screen does not
        // report the task.
        handler.removeMessages(2);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.fenxian_1, R.id.titleBar_iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids close the screen, and onDestroy then stops the countdown.
            case R.id.fenxian_1:
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
