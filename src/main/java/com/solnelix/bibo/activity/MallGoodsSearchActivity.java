/*
 * Lists goods filtered by the GoodsType and category id passed through newIntent, narrowed by the
 * search text and ordered by the sort chosen in wsSelect. Opening the screen, typing and choosing
 * a sort all call getGoodsData, which records the sort, builds a query map and sends one request.
 * requestSeq lets only the newest request's reply replace the list, so a slow older reply cannot
 * overwrite results for newer text. Tapping a result opens GoodsDetailActivity with that item's
 * id.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelix.bibo.R;
import com.solnelix.bibo.adapter.MallGoodsSearchAdapter;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.GoodsSearchResultBean;
import com.solnelix.bibo.constants.TYPE.GoodsType;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.SimpleTextWatcher;
import com.solnelix.bibo.widgets.WidgetypeSelect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallGoodsSearchActivity extends BaseActivity {
    @BindView(R.id.iv_mall_message)
    ImageView ivMallMessage;
    @BindView(R.id.et_mall_search)
    EditText etMallSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.rv_searchresult)
    RecyclerView rvResult;
    @BindView(R.id.ws_select)
    WidgetypeSelect wsSelect;
    @BindView(R.id.mall_search_refresh)
    SmartRefreshLayout mallSearchRefresh;

    /**
     * Backing list handed to the adapter, which later receives each new result list through
     * setNewData.
     */
    private List<GoodsSearchResultBean> resultBeans = new ArrayList<>();
    private MallGoodsSearchAdapter searchAdapter = new MallGoodsSearchAdapter(resultBeans);
    private GoodsType type;
    /**
     * -1 when no cartId extra was given; sent as cate_id only for G_CATE.
     */
    private int cartId = -1;
    /**
     * Last sort requested, null for the default order; the text watcher reuses it so typing keeps
     * the current ordering.
     */
    private String sortName = null;
    private boolean sortIsDown = true;
    /**
     * Incremented for each request; a reply is applied only while its captured number still equals
     * this field.
     */
    private int requestSeq = 0;

    /**
     * The extra keys goodsType and cartId must match the ones onCreate reads.
     */
    public static Intent newIntent(Context context, GoodsType type,int id) {
        Intent intent = new Intent(context, MallGoodsSearchActivity.class);
        intent.putExtra("goodsType", type);
        intent.putExtra("cartId", id);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mallgoodssearch);
        ButterKnife.bind(this);
        initDataList();
        // A missing goodsType extra leaves type null, so getGoodsData adds no type filter.
        type = (GoodsType) getIntent().getSerializableExtra("goodsType");
        cartId = getIntent().getIntExtra("cartId",-1);
        //获取ALl
       getGoodsData(true,null,true);
        mallSearchRefresh.setEnableLoadMore(false);//禁止加载更多
        //点击搜索结果跳转详情页面
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(GoodsDetailActivity.newIntent(this, searchAdapter.getData().get(position).getId()));
        });
        //搜索
         etMallSearch.addTextChangedListener(new SimpleTextWatcher() {
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
                 super.onTextChanged(s, start, before, count);
                 // Every keystroke sends a request with no loading dialog, keeping the sort
                 // chosen in wsSelect.
                 getGoodsData(false,sortName,sortIsDown);
             }
         });

        /*选择排序（0  默认  1上新 2销量 3价格）*/
        wsSelect.setOnItemSelecListener((position, isDown) -> {
            // Positions 0 to 3 map to default, create_time, sales_count and price; position 0
            // passes a null name, so no sort or order key is sent. Every choice shows the loading
            // dialog.
            switch (position){
                case 0:
                    getGoodsData(true,null,isDown);
                    break;
                case 1:
                    getGoodsData(true,"create_time",isDown);
                    break;
                case 2:
                    getGoodsData(true,"sales_count",isDown);
                    break;
                case 3:
                    getGoodsData(true,"price",isDown);
                    break;
            }
        });


    }
    private void initDataList(){
        //绑定布局
        rvResult.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvResult.setAdapter(searchAdapter);
    }
    /**
     * Worked example: with type G_HOT, price chosen in ascending order and the text tea, the map
     * holds sort=price, order=asc, is_hot=true and keywords=tea.
     */
    private void getGoodsData(boolean isShowDialog,String orderName,boolean isDown){
        if(isShowDialog) mLoadingDialog.show();
        sortName = orderName;
        sortIsDown = isDown;
        // Captured before sending: if the user types twice, request 1 has seq 1 while requestSeq
        // is already 2, so its reply is dropped.
        final int seq = ++requestSeq;
        HashMap<String,Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(orderName)){
            map.put("sort",orderName);
            if(isDown){
                map.put("order","desc");
            }else {
                map.put("order","asc");
            }
        }
        if(type == GoodsType.G_NEW){//上新
            //筛选新品
            map.put("is_new",true);
        }else if(type == GoodsType.G_HOT){//热销
            //筛选爆品
            map.put("is_hot",true);
        }else if(type == GoodsType.G_POPULARITY){//人气
            //筛选人气爆品
            map.put("is_popularity",true);
        }else if(type == GoodsType.G_RECOMMEND){//每日推荐
            //筛选商城推荐
            map.put("is_recommend",true);
        }else if(type == GoodsType.G_CATE){//分类
            //筛选分类
            map.put("cate_id",cartId);
        }
        // Text made only of whitespace sends no keywords key, so it lists the same as empty text.
        if(!TextUtils.isEmpty(etMallSearch.getText().toString().trim())){
            map.put("keywords",etMallSearch.getText().toString().trim());
        }
        //获取数据
        mCommAPI.getGoodsList(map).enqueue(new CommCallback<BaseDictResponse<List<GoodsSearchResultBean>>>(this){

            @Override
            public void onSuccess(BaseDictResponse<List<GoodsSearchResultBean>> searchResult) {
                // The dialog and the refresh indicator close for every reply, stale ones included,
                // but only the newest non-null result replaces the list.
                mLoadingDialog.dismiss();
                mallSearchRefresh.finishRefresh();
                if(seq == requestSeq && searchResult != null && searchResult.getResult() != null){
                    searchAdapter.setNewData(searchResult.getResult());
                }
            }

            @Override
            public void onFailed(int httpCode, String error, int code) {
                // A failure leaves the current list unchanged.
                mLoadingDialog.dismiss();
                mallSearchRefresh.finishRefresh();
            }
        });

    }

    @OnClick({R.id.iv_search_back, R.id.iv_mall_message})
    public void onViewClicked(View view) {
        // Only the back icon has a case; a click on iv_mall_message matches none and does nothing.
        switch (view.getId()) {

            case R.id.iv_search_back:
                finish();
                break;
        }
    }
}
