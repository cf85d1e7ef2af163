/*
 * Lets the user pick one category from a server-loaded list and one of four fixed content types,
 * then opens the matching collect screen and closes itself once that screen returns. onCreate
 * binds the views, sets up both grids, fills the type list, starts the category request and reads
 * the "id" extra. When categories arrive, getDodingTask uses that id, unless it is -1, to load a
 * task detail and preselect its category and type flags in both adapters. The submit handler
 * checks both selections, then maps the checked type position to a target activity and a request
 * code from 17 to 20, which onActivityResult matches in order to finish.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.solnelix.bibo.adapter.ChoseTipAdapter;
import com.solnelix.bibo.adapter.ChoseTypeAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.CollectionClassifyBean;
import com.solnelix.bibo.bean.CollectionTipBean;
import com.solnelix.bibo.bean.MineCollectionDetailBean;
import com.solnelix.bibo.http.CommCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集悬赏
 */
public class GetTaskCollectionInfoActivity extends BaseActivity {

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
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv_tip)
    RecyclerView rvTip;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_type)
    RecyclerView rvType;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.ll_task_bottom)
    LinearLayout llTaskBottom;

    /**
     * tipAdapter and tpyeAdapter are built over these two lists; initRVType fills typedata in
     * place and then notifies tpyeAdapter.
     */
    private List<CollectionClassifyBean> tipdata = new ArrayList<>();
    private ChoseTipAdapter tipAdapter = new ChoseTipAdapter(tipdata);
    private List<CollectionTipBean> typedata = new ArrayList<>();
    private ChoseTypeAdapter tpyeAdapter = new ChoseTypeAdapter(typedata);
    /**
     * Stays -1 when the intent has no "id" extra, and -1 makes getDodingTask skip the detail
     * request.
     */
    private int id = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gettaskcollectioninfo);
        ButterKnife.bind(this);
        init();
        initRVTip();
        initRVType();
        getClassifyInfo();
        // Only getDodingTask reads id, and it runs from the category success callback rather than
        // from onCreate itself.
        id = getIntent().getIntExtra("id", -1);
    }

    /**
     * 获取分类标签列表接口
     */
    private void getClassifyInfo() {
        // The dialog is dismissed on both the success path and the failure path.
        mLoadingDialog.show();
        mCommAPI.collectTaskClassify().enqueue(new CommCallback<BaseDictResponse<List<CollectionClassifyBean>>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<List<CollectionClassifyBean>> response) {
                // The detail load is chained after the category list so the preselected cate_id
                // can be matched against filled data; if the response or its result is null, no
                // detail is requested and the dialog still closes.
                if (null != response && null != response.getResult()) {
                    tipAdapter.setNewData(response.getResult());
                    getDodingTask();
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailed(int code, String message, int extra) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Does nothing when id is -1; a failed detail request is ignored, which leaves both grids
     * without a preselection.
     */
    private void getDodingTask() {
        if (id != -1) {
            mCommAPI.userCollectionTaskDetail(id).enqueue(new CommCallback<BaseDictResponse<MineCollectionDetailBean>>(this) {
                @Override
                public void onSuccess(BaseDictResponse<MineCollectionDetailBean> response) {
                    // Both adapters receive the same cate_id; only the type adapter also gets the
                    // article, image, text and gif flags.
                    tipAdapter.setCart_id(response.getResult().getCate_id());
                    tipAdapter.notifyDataSetChanged();
                    tpyeAdapter.setCart_id(response.getResult().getCate_id());
                    tpyeAdapter.setIs_article(response.getResult().isIs_article());
                    tpyeAdapter.setIs_image(response.getResult().isIs_image());
                    tpyeAdapter.setIs_text(response.getResult().isIs_text());
                    tpyeAdapter.setIs_gif(response.getResult().isIs_gif());
                    tpyeAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code, String message, int extra) {

                }
            });
        }
    }

    /**
     * 初始化分类标签数据，调用接口获取
     */
    private void initRVTip() {
        // Both grids use four columns, so the four fixed types fit in one row.
        rvTip.setLayoutManager(new GridLayoutManager(this, 4));
        rvTip.setAdapter(tipAdapter);
    }

    /**
     * 初始化文件类型选项，写死
     */
    private void initRVType() {
        rvType.setLayoutManager(new GridLayoutManager(this, 4));
        rvType.setAdapter(tpyeAdapter);
        // Clearing first keeps repeated calls from duplicating entries; the add order below fixes
        // positions 0 to 3, which the submit switch relies on.
        typedata.clear();
        CollectionTipBean cb = new CollectionTipBean();
        cb.setLable("文章");
        CollectionTipBean cb2 = new CollectionTipBean();
        cb2.setLable("图片");
        CollectionTipBean cb3 = new CollectionTipBean();
        cb3.setLable("图文");
        CollectionTipBean cb4 = new CollectionTipBean();
        cb4.setLable("动态图片");
        typedata.add(cb);
        typedata.add(cb2);
        typedata.add(cb3);
        typedata.add(cb4);
        tpyeAdapter.notifyDataSetChanged();
    }

    private void init() {
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.back);
        // The right icon is shown, but onViewClicked does not handle clicks on it.
        titleBarIvRight.setVisibility(View.VISIBLE);
        titleBarIvRight.setImageResource(R.mipmap.ic_chazhao);
        titleBarTvTitle.setText("采集信息");
        titleBarTvTitle.setTextColor(getResources().getColor(R.color.text_gray333));
    }

    /**
     * Handles only the back icon, which finishes, and the submit button.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.btn_submit:
                // Each noneCheck gates submission in turn; the first empty selection shows its
                // toast and stops without opening anything.
                if (tipAdapter.noneCheck()) {
                    Toast.makeText(this, "请选择分类标签", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tpyeAdapter.noneCheck()) {
                    Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checked category is looked up by its position in tipAdapter's data and
                // passed on as "key_task_bean".
                CollectionClassifyBean classifyBean = tipAdapter.getData().get(tipAdapter.getCheckedPosition());
                // Example: position 2 opens CollectTaskPhotoOnlyActivity with key_have_text 1 and
                // code 19, and position 3 opens the same screen with isGif true and code 20.
                // Position 0 opens CollectTaskTextActivity with code 17. Any other position opens
                // nothing.
                switch (tpyeAdapter.getCheckedPosition()) {
                    case 0:
                        //文章
                        startActivityForResult(new Intent(mContext,CollectTaskTextActivity.class).putExtra("key_task_bean",classifyBean),17);
                        break;
                    case 1:
                        startActivityForResult(new Intent(mContext, CollectTaskPhotoOnlyActivity.class).putExtra("key_task_bean", classifyBean),18);
                        break;
                    case 2:
                        startActivityForResult(new Intent(mContext, CollectTaskPhotoOnlyActivity.class).putExtra("key_task_bean", classifyBean).putExtra("key_have_text", 1),19);
                        break;
                    case 3:
                        startActivityForResult(new Intent(mContext, CollectTaskPhotoOnlyActivity.class).putExtra("key_task_bean", classifyBean).putExtra("isGif", true),20);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from codes 17 to 20, including a cancel, also
        // closes this screen.
        if(requestCode==17||requestCode==18||requestCode==19||requestCode==20){
            finish();
        }
    }
}
