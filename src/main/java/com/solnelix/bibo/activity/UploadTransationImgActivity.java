/*
 * Lets the user pick a transfer screenshot from the gallery, compress it, upload it to object
 * storage and then report its path to the server for the order. The order id comes from the
 * "orderId" extra that newIntent sets. The upload button opens the picker. onActivityResult
 * resolves the returned Uri to a file path, and displayImage fills bitmapBytes and the preview.
 * Submit is refused until bitmapBytes is set. A successful storage upload then calls
 * submitUploadOrder, and the server's answer decides whether the success screen opens.
 */
package com.solnelix.bibo.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.bumptech.glide.Glide;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.BitmapUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.TradingResultBean;
import com.solnelix.bibo.http.CommCallback;

public class UploadTransationImgActivity extends BaseActivity {

    /**
     * Request code that ties the gallery result in onActivityResult back to selectPhoto.
     */
    private static final int SELECT_PHOTO = 2;

    @BindView(R.id.btn_upload)
    ImageView btnUpload;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * Compressed image bytes, set only by displayImage and uploaded as they are by uploadPhoto.
     * Null means no image has been picked yet, which blocks submit.
     */
    private byte[] bitmapBytes;

    /**
     * The "orderId" key here must match the key onCreate reads back.
     */
    public static Intent newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, UploadTransationImgActivity.class);
        intent.putExtra("orderId", orderId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadtransationimg);
        ButterKnife.bind(this);
        setTitle("转账截图");
        showTitleBar();
        // The value is passed unchanged to the server request and to the success screen.
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick({R.id.btn_upload, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_upload:
                selectPhoto();
                break;
            case R.id.btn_submit:
                // A pick whose path could not be resolved also leaves this null, so it is refused
                // here too.
                if (null == bitmapBytes) {
                    Toast.makeText(this, "请选择图片后提交", Toast.LENGTH_SHORT).show();
                    return;
                }
                uploadPhoto();
                break;
        }
    }

    /**
     * 从相册选择图片
     */
    private void selectPhoto() {
        // Any app offering images can answer, so the returned Uri may be of several kinds;
        // handleImgeOnKitKat sorts them out.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                // A cancelled pick keeps any earlier image and its bytes.
                if (resultCode == RESULT_OK) {
                    handleImgeOnKitKat(data);
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        mLoadingDialog.show();
        // The key is "app/" plus the time in milliseconds plus a random double from 100000 up to
        // 1000000, with any "." "?" "!" removed. For example, time 1234567890123 and random 0.5
        // give (1 + 4.5) * 100000 = 550000.0. That makes "app/1234567890123550000.0", which
        // becomes "app/12345678901235500000" before ".png" is added.
        StringBuilder builder = new StringBuilder("app/");
        builder.append(System.currentTimeMillis());
        builder.append((1 + Math.random() * (10 - 1)) * 100000);
        String key = builder.toString();
        key = key.replaceAll("[.?!]", "");
        key = key + ".png";
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest("lyy-files", key, bitmapBytes);
        // Asks the SDK to check the uploaded bytes with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // The server gets the key with a leading slash, such as "/app/….png", without the bucket
        // name.
        final String url = "/" + key;
        WMApplication.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The order gets its image path only after the object is stored, so a failed
                // storage upload never reaches the server record.
                mLoadingDialog.dismiss();
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                submitUploadOrder(url);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                mLoadingDialog.dismiss();
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // Both client and service failures end in the same toast. The user can tap submit
                // again, since bitmapBytes is kept.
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

    /**
     * 提交上传订单
     * @param url
     */
    private void submitUploadOrder(String url) {
        // Shown again because the storage callback dismissed it just before this call.
        mLoadingDialog.show();
        mCommAPI.upLoadTradingImg(orderId, "upload_img", url).enqueue(new CommCallback<BaseDictResponse<TradingResultBean>>(this) {
            @Override
            public void onSuccess(BaseDictResponse<TradingResultBean> response) {
                mLoadingDialog.dismiss();
                // With no result, the server message is shown and the screen stays open so submit
                // can be tapped again.
                if (response == null || response.getResult() == null) {
                    Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // A completed order opens the success screen for the same order id. Otherwise
                    // the screen closes and the server message appears as a toast.
                    if (response.getResult().isIs_complete()) {
                        Intent intent = TradingSuccessActivity.newIntent(UploadTransationImgActivity.this, orderId);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                        Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, int type) {
                // The screen and bitmapBytes are kept, so tapping submit again repeats both the
                // storage upload, under a new key, and this request.
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns the picked Uri into a file path. Media-provider documents are looked up by numeric id,
     * download documents through public_downloads (a "raw:" id is the path itself), and plain
     * content Uris directly. Any other Uri leaves the path null, so nothing is shown or stored.
     */
    private void handleImgeOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form type:number. For example, "image:42" gives "42"
                // and the selection "_id=42" against external images.
                String id = docId.split(":")[1]; // 解析出数字格式的ID
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = BitmapUtils.getImagePath(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // A "raw:" id carries the file path after its 4-character prefix, so
                    // "raw:/sdcard/Download/a.png" gives "/sdcard/Download/a.png".
                    imagePath = docId.substring(4);
                } else {
                    try {
                        // Other download ids are parsed as a number and appended to the public
                        // downloads Uri.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                        imagePath = BitmapUtils.getImagePath(mContext, contentUri, null);
                    } catch (NumberFormatException e) {
                        // Non-numeric ids leave the path null.
                        imagePath = null;
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri
            imagePath = BitmapUtils.getImagePath(mContext, uri, null);
        }
        displayImage(imagePath); // 根据图片路径显示图片
    }

    /**
     * 显示选择图片
     * @param imagePath
     */
    private void displayImage(String imagePath) {
        // A null or empty path from an unresolved Uri leaves bitmapBytes and the preview as they
        // were.
        if (!TextUtils.isEmpty(imagePath)) {
            // The file is decoded, shrunk by comp and then compressed again by compressImage
            // before it becomes the upload bytes.
            Bitmap selectBm = BitmapUtils.comp(BitmapFactory.decodeFile(imagePath));
            //压缩图片
            Bitmap compressImageBm = BitmapUtils.compressImage(selectBm);
            bitmapBytes = BitmapUtils.Bitmap2Bytes(compressImageBm);
            // The upload button itself previews exactly the bytes that will be uploaded.
            Glide.with(this).load(bitmapBytes).into(btnUpload);
        }
    }

}
