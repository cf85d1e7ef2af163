/*
 * Shows one advert, fetched from the server by the advert id and pack id from the intent, and
 * submits the viewing task once a countdown of the advert's time runs out. onCreate reads the
 * extras, sets the title bar and requests the detail. On success, loadData branches on the type:
 * "1" fills the text layout and starts the countdown at once; any other type plays the video and
 * starts its countdown only when the player is prepared. The text countdown submits directly, the
 * video one through handler message 2, and onDestroy cancels both.
 */
package com.solnelix.bibo.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xrichtext.XRichText;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.AdvertisInfoBean;
import com.solnelix.bibo.http.CommCallback;

public class AdvertisDetailActivity extends BaseActivity {

    /**
     * Extra key for the advert id; the pack id is read under the literal "key_ad_pack_id".
     */
    public static final String KEY_AD_ID = "key_ad_id";
    /**
     * These defaults are replaced in onCreate by the intent extras, which are null when the caller
     * did not put them.
     */
    private String ad_id = "0";
    private String ad_pack_id = "0";
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.bt_last_time)
    TextView bt_last_time;
    @BindView(R.id.bt_next)
    TextView bt_next;
    @BindView(R.id.tv_content)
    XRichText tv_content;
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.vv_video)
    VideoView videoView;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.tv_top)
    TextView tv_top;

    /**
     * Type "1" selects the text layout; loadData treats every other value as video.
     */
    private String TYPE_NORMAL = "1";
    private String TYPE_VIDEO = "2";
    /**
     * Sound starts on; the voice button flips this flag and applies it to the player.
     */
    private boolean have_voice = true;

    private AdvertisInfoBean infoBean;
    /**
     * Holds whichever countdown loadData started, so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set in onPrepared and null until the video is ready; the voice button changes the volume
     * only once it is set.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertis_detail);
        ButterKnife.bind(this);
        ad_id = getIntent().getStringExtra(KEY_AD_ID);
        ad_pack_id = getIntent().getStringExtra("key_ad_pack_id");

        Init();
        getAdDetail();
    }

    private void getAdDetail() {
        // The ids go to the detail call exactly as read from the intent; a failure only shows the
        // server message and leaves the screen unfilled.
        mCommAPI.adDetail(ad_id,ad_pack_id).enqueue(new CommCallback<BaseDictResponse<AdvertisInfoBean>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<AdvertisInfoBean> response) {
                // A null result, or a reply that comes after the screen is closed, leaves infoBean
                // unset, so nothing loads and no timer starts.
                if(response.getResult()==null || isDestroyed())
                    return;
                AdvertisInfoBean result = response.getResult();
                infoBean = result;
                loadData();
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText(getString(R.string.ADVER_PACK));


    }

    private void loadData() {
        // Runs only after a non-null detail has been stored; type "1" takes the text branch,
        // anything else the video branch.
        if(infoBean.getType().equals(TYPE_NORMAL)){
            ll_video.setVisibility(View.GONE);
            tv_title.setText(infoBean.getName());
            tv_author.setText(infoBean.getAuthor());
            tv_create_time.setText(infoBean.getCreate_time());
            // With no URL the button stays hidden. Otherwise it opens the URL with any app that
            // handles ACTION_VIEW, and a missing handler is only logged.
            if(TextUtils.isEmpty(infoBean.getUrl())){
                bt_next.setVisibility(View.GONE);
            }else{
                bt_next.setVisibility(View.VISIBLE);
                bt_next.setText(infoBean.getButton_text());
                bt_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Uri uri = Uri.parse(infoBean.getUrl());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            // The countdown starts as soon as the text is filled, not when the user reads it.
            startTimer();
            // The width is read once, when the reply arrives, and onFix scales each image to it:
            // an 800×400 image gives scale 2.0 and, at a width of 1080, a height of 540.
            int pic_width = tv_content.getWidth();
            tv_content.callback(new XRichText.BaseClickCallback() {
                @Override
                public void onFix(XRichText.ImageHolder imageHolder) {
                    super.onFix(imageHolder);
                    //按原图宽高比把图片缩放到控件宽度
                    float scale = imageHolder.getWidth() / (float) imageHolder.getHeight();
                    int w = pic_width;
                    imageHolder.setWidth(w);
                    imageHolder.setHeight((int) (w / scale));

                }
            }).text(infoBean.getDetail());
        }else{
            ll_normal.setVisibility(View.GONE);
            ll_video.setVisibility(View.VISIBLE);

            videoView.setMediaController(null);
            videoView.setVideoURI(Uri.parse(infoBean.getVideo_url().replaceAll("\\\\","")));

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    Log.e("123","准备就绪");
                    AdvertisDetailActivity.this.mediaPlayer = mediaPlayer;
                    // Closes the loading dialog once the video can play, then reveals the
                    // countdown label.
                    mLoadingDialog.dismiss();
                    tv_top.setVisibility(View.VISIBLE);
                    // Time is in seconds, so a time of 15 gives a 15000 ms countdown ticking every
                    // second. Each tick shows whole seconds left, truncated, so 14600 ms shows
                    // "14秒".
                    countDownTimer = new CountDownTimer(infoBean.getTime()*1000, 1000) {
                        @Override
                        public void onTick(long l) {
                            int seconds = (int) (l / 1000);
                            tv_top.setText(seconds+"秒");
                        }

                        @Override
                        public void onFinish() {
                            // Submission goes through the handler as message 2, which onDestroy
                            // removes if the screen closes before it is handled.
                            handler.sendEmptyMessage(2);
                        }
                    };
                    countDownTimer.start();
                }
            });
            videoView.start();
        }
    }

    private void startTimer() {
        // Uses the same length rule as the video countdown, shown on bt_last_time. When it ends,
        // the label shows the commission earned, e.g. "+5积分", and the task is submitted.
        countDownTimer =new CountDownTimer(infoBean.getTime() * 1000, 1000) {
            @Override
            public void onTick(long l) {
                int seconds = (int) (l / 1000);
                bt_last_time.setText(seconds+"秒");
            }

            @Override
            public void onFinish() {
                bt_last_time.setText("+"+infoBean.getCommission()+"积分");
                submit_task();
            }
        };
        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from submitting after the screen is gone; removing
        // message 2 drops a video submission already queued.
        if(countDownTimer!=null)
            countDownTimer.cancel();
        handler.removeMessages(2);
    }
    private void submit_task() {
        // Reports an "ad" task for the current ids, and the server's message is shown whether it
        // succeeds or fails.
        mCommAPI.taskSubmit("ad",ad_id,ad_pack_id).enqueue(new CommCallback<BaseDictResponse>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                Toast.makeText(mContext,response.getErrmsg(),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int code, String msg, int type) {
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Message 2 submits the task. Message 3 shows the video's remaining whole seconds: a duration
     * of 30000 ms and a position of 12500 ms give 30 − 12 = "18s".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==2){
                submit_task();
            }else if(msg.what==3){
                tv_top.setText(videoView.getDuration()/1000-videoView.getCurrentPosition()/1000+"s");
            }
        }
    };


    @OnClick({R.id.titleBar_iv_left, R.id.tv_close, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon and the close text both just finish the screen.
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.iv_voice:
                // The icon is picked from the old flag and then the flag flips, so the icon shows
                // the new state; a video that is ready plays at the new state's volume.
                if(have_voice){
                    iv_voice.setImageDrawable(getResources().getDrawable(R.mipmap.voice_no));
                }else{
                    iv_voice.setImageDrawable(getResources().getDrawable(R.mipmap.voice_up));
                }

                have_voice = !have_voice;
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(have_voice ? 1f : 0f, have_voice ? 1f : 0f);
                }
                break;
        }
    }

    /**
     * Draws its bitmap at the top-left corner with the drawable's paint, and draws nothing while
     * bitmap is null.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
