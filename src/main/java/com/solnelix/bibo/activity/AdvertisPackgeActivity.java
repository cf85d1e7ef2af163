/*
 * Shows the ads of one ad package in a fixed grid of twelve image views and opens a detail screen
 * for the ad that is tapped. The package ID comes in as an intent extra. getAds asks the server
 * for that package's ad IDs and stores them in ad_id_list, then loadData maps them onto iv_list.
 * Init must fill iv_list before any response arrives. Each visible image keeps its ad ID as its
 * view tag, and the shared click listener reads that tag back when it starts
 * AdvertisDetailActivity.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;

public class AdvertisPackgeActivity extends BaseActivity {

    /**
     * Extra key that callers use to pass the package ID. The detail screen gets the same ID under
     * the literal "key_ad_pack_id", which equals this value.
     */
    public final static String KEY_AD_PACK_ID = "key_ad_pack_id";
    private String ad_pack_id = "0";//传值 广告包ID


    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;

    @BindView(R.id.img_1)
    ImageView tvImg1;
    @BindView(R.id.img_2)
    ImageView tvImg2;
    @BindView(R.id.img_3)
    ImageView tvImg3;
    @BindView(R.id.img_4)
    ImageView tvImg4;
    @BindView(R.id.img_5)
    ImageView tvImg5;
    @BindView(R.id.img_6)
    ImageView tvImg6;
    @BindView(R.id.img_7)
    ImageView tvImg7;
    @BindView(R.id.img_8)
    ImageView tvImg8;
    @BindView(R.id.img_9)
    ImageView tvImg9;
    @BindView(R.id.img_10)
    ImageView tvImg10;
    @BindView(R.id.img_11)
    ImageView tvImg11;
    @BindView(R.id.img_12)
    ImageView tvImg12;

    /**
     * Ad IDs from the latest successful response, in server order. The whole list is replaced on
     * each success that has a result.
     */
    private ArrayList<String> ad_id_list = new ArrayList<String>();
    /**
     * The twelve image slots in img_1 to img_12 order. Init fills this once and loadData indexes
     * it from the end.
     */
    private ArrayList<ImageView> iv_list = new ArrayList<ImageView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertis_packge);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, so the "0" default is overwritten
        // in that case too.
        ad_pack_id = getIntent().getStringExtra(KEY_AD_PACK_ID);//广告包ID
        Init();
        getAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ads are fetched again each time the screen returns to the foreground, so onCreate
        // and the first onResume each send a request.
        getAds();
    }

    private void getAds() {
        mCommAPI.advertisingList(ad_pack_id)
                .enqueue(new CommCallback<BaseDictResponse<ArrayList<String>>>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse<ArrayList<String>> response) {
                        // A null result leaves the current list and the slot visibility as they
                        // were.
                        if (null != response.getResult()) {
                            ad_id_list.clear();
                            ad_id_list.addAll(response.getResult());
                            loadData();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message, int errorType) {
                        // A failure only shows the message, and the slots keep their previous
                        // state.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void loadData() {
        int iv_count = iv_list.size();
        int ad_count = ad_id_list.size();
        // Ads beyond the number of slots are dropped, e.g. 15 IDs show only the first 12.
        if (ad_count>iv_count){
            ad_count = iv_count;
        }
        // Every slot is hidden first so that slots from a longer earlier response do not stay
        // visible. An empty result leaves all twelve hidden.
        for (int i = 0; i < iv_count; i++) {
            iv_list.get(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < ad_count; i++) {
            // Slots fill from the last one backwards. With 12 slots and 3 ads, ad 0 goes to index
            // 11 (img_12), ad 1 to index 10 and ad 2 to index 9.
            iv_list.get(iv_count-i-1).setVisibility(View.VISIBLE);
            iv_list.get(iv_count-i-1).setTag(ad_id_list.get(i));//设置识别的ID
        }
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(getString(R.string.ADVER_PACK));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        // The order here sets the slot indexes that loadData counts back from.
        iv_list.add(tvImg1);
        iv_list.add(tvImg2);
        iv_list.add(tvImg3);
        iv_list.add(tvImg4);
        iv_list.add(tvImg5);
        iv_list.add(tvImg6);
        iv_list.add(tvImg7);
        iv_list.add(tvImg8);
        iv_list.add(tvImg9);
        iv_list.add(tvImg10);
        iv_list.add(tvImg11);
        iv_list.add(tvImg12);
        for (ImageView imageView : iv_list) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // loadData sets this tag on each slot it makes visible, and only visible slots
                    // receive taps.
                    String ad_id = (String)view.getTag();//获取广告ID
                    Intent intent = new Intent(mContext, AdvertisDetailActivity.class);
                    intent.putExtra("key_ad_pack_id", ad_pack_id);//广告包ID
                    intent.putExtra("key_ad_id", ad_id);//广告ID
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick(R.id.titleBar_iv_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                // Closing the screen returns to the activity that started it, such as the ad
                // matrix.
                finish();
                break;
            case R.id.img_1:
                startActivity(new Intent(mContext, AdvertisDetailActivity.class));
                break;
            case R.id.img_2:
                startActivity(new Intent(mContext, AdvertisDeatail2Activity.class));
                break;
            case R.id.img_3:
                startActivity(new Intent(mContext, AdvertisDetail3Activity.class));
                break;
            case R.id.img_4:
                startActivity(new Intent(mContext, VideoActivity.class));
                break;
            case R.id.img_5:
                startActivity(new Intent(mContext, AdvertisDeatail2Activity.class));
                break;
            case R.id.img_6:
                startActivity(new Intent(mContext, AdvertisDetail3Activity.class));
                break;
            case R.id.img_7:
                startActivity(new Intent(mContext, VideoActivity.class));
                break;
            case R.id.img_8:
                startActivity(new Intent(mContext, AdvertisDeatail2Activity.class));
                break;
            case R.id.img_9:
                startActivity(new Intent(mContext, AdvertisDetail3Activity.class));
                break;
            case R.id.img_10:
                startActivity(new Intent(mContext, VideoActivity.class));
                break;
            case R.id.img_11:
                startActivity(new Intent(mContext, AdvertisDeatail2Activity.class));
                break;
            case R.id.img_12:
                startActivity(new Intent(mContext, AdvertisDetail3Activity.class));
                break;

        }
    }
}
