/*
 * Lists advertising packages in a three-column grid and opens the package screen when the user
 * taps a package that is not complete. onCreate sets up the title bar, then AdvertisingPackage
 * builds the adapter, styles the list and calls postAdvert, which loads every package in one
 * request. The response is copied into list, and that same list object is given to the adapter, so
 * click positions index the data the adapter shows. Completed packages are drawn in a filled blue
 * style and ignore taps.
 */
package com.solnelix.bibo.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.SpaceItemDecoration;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.AdvertisingPackageBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingMatrixActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    LRecyclerView lRecyclerView;
    /**
     * AdvertisingPackage creates this before it sends the request. postAdvert skips the update
     * while it is null.
     */
    BaseQuickLRecyclerAdapter<AdvertisingPackageBean> mAdapter;
    /**
     * The latest packages from the server. It is also passed to the adapter, so tap positions
     * match the shown items.
     */
    ArrayList<AdvertisingPackageBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising_matrix);
        ButterKnife.bind(this);
        setTitle("广告矩阵");
        showTitleBar();
        AdvertisingPackage();
    }


    private void AdvertisingPackage() {
        mAdapter = new BaseQuickLRecyclerAdapter<AdvertisingPackageBean>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                ImageView icon= (ImageView)holder.getView(R.id.image);
                TextView name = (TextView) holder.getView(R.id.text_ad);
               AdvertisingPackageBean bean=getDataList().get(position);

               name.setText("" + bean.getName());
                GlideUtil.showImg(bean.getIcon(),icon);

                name.setText(bean.getName());


                // Completed packages get the blue background, and both icon and text are tinted
                // white. SRC_IN keeps the icon's shape but paints it in a single colour.
                if (bean.isIs_complete()) {
                    holder.itemView.setBackground(getResources().getDrawable(R.drawable.layer_bg_entrust2_blue));
                    icon.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                    name.setTextColor(getResources().getColor(R.color.white));
                } else {
                    // Item views are recycled, so this branch must undo any tint and colours that
                    // a completed item may have left behind.
                    holder.itemView.setBackground(getResources().getDrawable(R.drawable.layer_bg_entrust2));
                    icon.clearColorFilter();
                    name.setTextColor(getResources().getColor(R.color.text_blue1));
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_advertising;
            }
        };
        // setStyle returns the view to use, so the field is reassigned from its result.
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);
        lRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Item spacing is given in dp and converted to pixels for the screen density, e.g. 18 dp
        // becomes 54 px at density 3.
        lRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(mContext, 18), DensityUtils.dip2px(mContext, 25), DensityUtils.dip2px(mContext, 18), DensityUtils.dip2px(mContext, 25)));
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        // Pull-to-refresh is off, so the grid loads only through the postAdvert call below.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setNestedScrollingEnabled(false);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on a completed package does nothing.
                if (list.get(position).isIs_complete())
                    return;
                Intent intent = new Intent(mContext, AdvertisPackgeActivity.class);
                intent.putExtra(AdvertisPackgeActivity.KEY_AD_PACK_ID,list.get(position).getId());
                startActivity(intent);
            }
        });
        postAdvert();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void postAdvert() {
        mCommAPI.advertisingPack().
                enqueue(new CommCallback<BaseDictResponse<List<AdvertisingPackageBean>>>(this) {
                    @Override
                    public void onSuccess(BaseDictResponse<List<AdvertisingPackageBean>> response) {

                        // A null or empty result hides the grid and keeps the previous list.
                        if (response.getResult() == null||response.getResult().isEmpty()){
                           lRecyclerView.setVisibility(View.GONE);
                           return;
                        }
                        lRecyclerView.setVisibility(View.VISIBLE);
                       // The list is cleared and refilled in place, so the adapter keeps pointing
                       // to the same object.
                       list.clear();
                        list.addAll(response.getResult());
                        if (mAdapter == null) {
                            return;
                        }
                        if (lRecyclerView == null) {
                            return;
                        }
                        mAdapter.setDataList(list);
                        // The count of loaded items is passed to refreshComplete.
                        lRecyclerView.refreshComplete(list.size());
                    }

                    @Override
                    public void onFailed(int code, String message, int errorType) {
                        // Only failures of the ERROR type show a message. Other failure types stay
                        // silent.
                        if (errorType == CommCallback.ERRORTYPE.ERROR.ordinal()) {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                        lRecyclerView.refreshComplete(list.size());
                    }
                });
    }



}
