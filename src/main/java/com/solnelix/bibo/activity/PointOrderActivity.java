/*
 * Shows the user's point deals as a paged list with pull-to-refresh, and lets each row cancel a
 * deal, confirm it or attach a screenshot. getDealList loads page after page into the shared list
 * and adapter. Each row action calls dealModify and then reloads from the first page. Attaching a
 * screenshot runs through several asynchronous steps: positiveAction stores picOrderId and opens
 * an image picker, onActivityResult resolves the chosen Uri to a file path, uploadPhoto stores the
 * file in object storage, and its success callback sends the stored path for picOrderId.
 */
package com.solnelix.bibo.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.mrxmgd.baselib.recyclerview.adaper.BaseQuickLRecyclerAdapter;
import com.mrxmgd.baselib.recyclerview.divider.RecycleViewDivider;
import com.mrxmgd.baselib.recyclerview.viewholder.SuperViewHolder;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.retrofit.response.BaseResponse;
import com.mrxmgd.baselib.util.BitmapUtils;
import com.mrxmgd.baselib.util.DensityUtils;
import com.mrxmgd.baselib.util.LRecyclerViewUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.CurrencyTradingBean;
import com.solnelix.bibo.http.CommCallback;
import com.solnelix.bibo.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分订单页面
 **/
@Deprecated
public class PointOrderActivity extends BaseActivity {
    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.lRecyclerView)
    LRecyclerView lRecyclerView;
    @BindView(R.id.ll_no_tip)
    View ll_no_tip;
    /**
     * Page to request next. It is set to 1 on refresh, raised by load-more, and lowered again when
     * a load fails.
     */
    private int page = 1;
    private BaseQuickLRecyclerAdapter<CurrencyTradingBean> mAdapter;
    /**
     * Mirrors the rows handed to the adapter: it is cleared and refilled on page 1 and appended to
     * on later pages.
     */
    private ArrayList<CurrencyTradingBean> list = new ArrayList<>();
    /**
     * Id of the deal whose screenshot is being attached. It is set in positiveAction and read only
     * after the picker and upload finish, so a newer pick overwrites it.
     */
    private String picOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_order);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText("积分订单");
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        mAdapter = new BaseQuickLRecyclerAdapter<CurrencyTradingBean>(mContext) {

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                // Each row holds two layouts; the one that matches whether the deal has an avatar
                // is shown and the other is hidden.
                final ViewGroup item_have_people = (ViewGroup) holder.getView(R.id.item_have_people);
                final ViewGroup item_no_people = (ViewGroup) holder.getView(R.id.item_no_people);

                TextView tv_deal_type_have_people = (TextView) holder.getView(R.id.tv_deal_type_have_people);
                TextView tv_point_have_people = (TextView) holder.getView(R.id.tv_point_have_people);
                ImageView iv_header_have_people = (ImageView) holder.getView(R.id.iv_header_have_people);
                TextView tv_time_have_people = (TextView) holder.getView(R.id.tv_time_have_people);
                TextView tv_upload_have_people = (TextView) holder.getView(R.id.tv_upload_have_people);
                TextView tv_cancel_have_people = (TextView) holder.getView(R.id.tv_cancel_have_people);

                TextView tv_point_no_people = (TextView) holder.getView(R.id.tv_point_no_people);
                TextView tv_deal_type_no_people = (TextView) holder.getView(R.id.tv_deal_type_no_people);
                TextView tv_time_no_people = (TextView) holder.getView(R.id.tv_time_no_people);
                TextView tv_cancel_no_people = (TextView) holder.getView(R.id.tv_cancel_no_people);

                final CurrencyTradingBean bean = mAdapter.getDataList().get(position);
                String dealType;
                // Type 1 reads as a buy; every other value is labelled a sell.
                if (bean.getType() == 1) {
                    dealType = "买入";
                } else {
                    dealType = "卖出";
                }

                // A non-empty avatar selects the full layout with picture, time and the
                // upload/confirm button. Otherwise only amount, type, time and cancel are shown.
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    item_have_people.setVisibility(View.VISIBLE);
                    item_no_people.setVisibility(View.GONE);
                    tv_deal_type_have_people.setText(dealType);
                    tv_point_have_people.setText("" + bean.getAmount());
                    GlideUtil.showRoundImg(bean.getAvatar(), iv_header_have_people);
                    tv_time_have_people.setText(bean.getCreate_time());

                    // Upload takes precedence over confirm, in the same order positiveAction
                    // checks them. A recycled row may come with the button hidden.
                    tv_upload_have_people.setVisibility(View.VISIBLE);
                    if (bean.isShow_upload()) {
                        tv_upload_have_people.setText("上传截图");
                    } else if (bean.isShow_confirm()) {
                        tv_upload_have_people.setText("确认交易");
                    } else {
                        tv_upload_have_people.setVisibility(View.GONE);
                    }

                    if (bean.isShow_cancel()) {
                        tv_cancel_have_people.setVisibility(View.VISIBLE);
                    } else {
                        tv_cancel_have_people.setVisibility(View.GONE);
                    }

                    // Listeners are set on every bind, replacing those left on a recycled row, and
                    // each captures the bean at this position.
                    tv_upload_have_people.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveAction(bean);
                        }
                    });
                    tv_cancel_have_people.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeAction(bean);
                        }
                    });
                } else {
                    item_have_people.setVisibility(View.GONE);
                    item_no_people.setVisibility(View.VISIBLE);

                    tv_point_no_people.setText("" + bean.getAmount());
                    tv_deal_type_no_people.setText(dealType);
                    tv_time_no_people.setText(bean.getCreate_time());

                    if (bean.isShow_cancel()) {
                        tv_cancel_no_people.setVisibility(View.VISIBLE);
                    } else {
                        tv_cancel_no_people.setVisibility(View.GONE);
                    }

                    // Rebound on every bind for the same reason as the listeners above, so a tap
                    // acts on this row's bean.
                    tv_cancel_no_people.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeAction(bean);
                        }
                    });
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_point_order;
            }
        };

        // setStyle returns the view used from here on, so the field is reassigned to its result.
        lRecyclerView = LRecyclerViewUtils.setStyle(mContext, lRecyclerView);
        lRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        lRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dip2px(mContext, 0.5f), getResources().getColor(R.color.line_gray2)));
        // The list takes this wrapping adapter rather than mAdapter itself; data changes still go
        // through mAdapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);

        lRecyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which getDealList treats as replacing the
                // whole list.
                page = 1;
                PointOrderActivity.this.getDealList();
            }
        });
        lRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, and getDealList's failure path lowers it
                // back.
                page++;
                PointOrderActivity.this.getDealList();
            }
        });
        // Runs the refresh listener above, so the first page loads as soon as the screen opens.
        lRecyclerView.forceToRefresh();
    }

    /**
     * Asks the server to cancel the deal. Success reloads the list from page 1 so the row shows
     * its new state.
     */
    private void negativeAction(final CurrencyTradingBean bean) {
        mLoadingDialog.show();
        mCommAPI.dealModify(bean.getId(), "cancel", null).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.cancel();
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                lRecyclerView.forceToRefresh();
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                mLoadingDialog.cancel();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A bean with neither flag set does nothing here, matching the hidden button in its row.
     */
    private void positiveAction(CurrencyTradingBean bean) {
        if (bean.isShow_upload()) {
            picOrderId = bean.getId();
            select_photo();
        } else if (bean.isShow_confirm()) {
            confirmDeal(bean);
        }
    }

    /**
     * Called from the storage upload's success callback with the stored object path. It does not
     * show the dialog itself; it closes the one uploadPhoto opened.
     */
    private void submitUploadOrder(String path) {
        mCommAPI.dealModify(picOrderId, "upload_img", path).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.cancel();
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                lRecyclerView.forceToRefresh();
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                mLoadingDialog.cancel();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same request form as negativeAction, with action "confirm" and no image path.
     */
    private void confirmDeal(CurrencyTradingBean bean) {
        mLoadingDialog.show();
        mCommAPI.dealModify(bean.getId(), "confirm", null).enqueue(new CommCallback<BaseResponse>(mContext) {
            @Override
            public void onSuccess(BaseResponse response) {
                mLoadingDialog.cancel();
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                lRecyclerView.forceToRefresh();
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                mLoadingDialog.cancel();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Request code that onActivityResult matches against the picker started by select_photo.
     */
    public static final int SELECT_PHOTO = 2;

    private void select_photo() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    private void handleImgeOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Three kinds of Uri are resolved: media documents, download documents and plain content
        // Uris. Anything else leaves imagePath null, and that value is still passed to
        // uploadPhoto.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是Document类型的Uri，则通过Document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                //解析出ID
                String id = docId.split(":")[1];
                // A media document id has the form type:number, so "image:42" gives the selection
                // "_id=42" on the external images table.
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = BitmapUtils.getImagePath(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" document id carries the file path itself. A numeric id is appended to
                // the public downloads URI. Other ids leave imagePath null.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = BitmapUtils.getImagePath(mContext, contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是Content类型的URI， 则使用普通方式处理
            imagePath = BitmapUtils.getImagePath(mContext, uri, null);
        }
        uploadPhoto(imagePath);  //根据图片路径上传图片
    }

    private void uploadPhoto(String imagePath) {
        mLoadingDialog.show();
        //上传至阿里云
        //文件名
        String strCode = "" + (Math.random() * 9.0 + 1.0) * 100000.0;
        // Stripping dots, question marks and exclamation marks removes the decimal point. With
        // time T and "325000.0", the name becomes app/T3250000.png.
        String fileName = ("app/" + System.currentTimeMillis() + strCode).replaceAll("[.?!]", "") + ".png";
        // Puts the local file at imagePath under fileName in the bucket named here.
        PutObjectRequest put = new PutObjectRequest("lyy-files", fileName, imagePath);
        // Asks the storage client to check the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // A leading slash plus the object name is what submitUploadOrder sends to the server, for
        // example /app/T3250000.png.
        final String url = "/" + fileName;

        // 异步上传
        WMApplication.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The deal gets the path attached only after the object is stored, and picOrderId
                // is read at this point.
                submitUploadOrder(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Any failure ends the chain here: the dialog closes, no dealModify request is
                // made, and the row keeps its upload button.
                mLoadingDialog.cancel();

                // 请求异常
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                mLoadingDialog.cancel();
                // The storage SDK calls back on its own thread; a toast is made on the main one.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, "上传出错，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                // -1 is Activity.RESULT_OK. A cancelled pick does nothing, so no upload starts.
                if (resultCode == -1) {
                    handleImgeOnKitKat(data);
                }
        }
    }

    private void getDealList() {
        // Both success and failure end with refreshComplete(20), so the refresh or load-more state
        // of the list is closed either way.
        mCommAPI.currencyTrading(-1, 1, page).enqueue(new CommCallback<BaseDictResponse<List<CurrencyTradingBean>>>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse<List<CurrencyTradingBean>> response) {
                // A non-empty page hides the empty hint. Page 1 replaces both list and adapter
                // data, while a later page is appended to both.
                if (response.getResult().size() > 0) {
                    ll_no_tip.setVisibility(View.GONE);
                    lRecyclerView.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        list.clear();
                        list.addAll(response.getResult());
                        mAdapter.setDataList(list);
                    } else {
                        list.addAll(response.getResult());
                        mAdapter.addAll(response.getResult());
                    }
                } else if (page == 1) {
                    // an empty later page keeps the orders already shown
                    ll_no_tip.setVisibility(View.VISIBLE);
                    lRecyclerView.setVisibility(View.GONE);
                }
                // Reached on every success path, including an empty page.
                lRecyclerView.refreshComplete(20);
            }

            @Override
            public void onFailed(int code, String message, int flag) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again; page 1 stays at 1.
                if (page > 1) page--;
                lRecyclerView.refreshComplete(20);
            }
        });
    }

    /**
     * Only the back icon is bound here; row buttons get their listeners in onBindItemHolder.
     */
    @OnClick({R.id.titleBar_iv_left})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
        }
    }
}
