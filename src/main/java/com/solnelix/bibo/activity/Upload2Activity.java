/*
 * Collects a task's account, game server and nickname plus one or two screenshots, uploads the
 * screenshots to object storage and then submits the task. Tapping an image view records its slot
 * in currentImageViewIndex and opens a picker. onActivityResult resolves the picked URI to a path,
 * and displayImage compresses the bitmap into that slot's view and byte array. On submit,
 * checkInput gates the flow and picStr1 and picStr2 are cleared. upload then runs once or twice in
 * sequence, each success storing its object key before the next step, and submitTask sends the
 * keys last. The launch extras choose the task id, the type (one or two images) and the submit
 * count.
 */
package com.solnelix.bibo.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.BitmapUtils;
import com.mrxmgd.baselib.util.DensityUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.http.CommCallback;

/**
 * 上传截图页面
 */
public class Upload2Activity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate. A missing task id becomes "0", a missing type becomes
     * VALUE_TRY_TYPE_NORMAL and a missing count becomes 1.
     */
    public static final String KEY_TASK_ID = "key_task_id";
    public static final String KEY_TRY_TYPE = "key_try_type";
    public static final String KEY_SUBMIT_NUM = "key_submit_num";

    /**
     * Result code set just before finishing after a successful submit, so the caller can tell a
     * submit apart from a back press.
     */
    public static final int RESULT_CODE_SUCCESS = 2000;

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.iv_recharge)
    ImageView iv_recharge;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_game_server)
    EditText et_game_server;
    @BindView(R.id.et_nick_name)
    EditText et_nick_name;
    @BindView(R.id.ll_recharge)
    LinearLayout ll_recharge;

    private String task_id = "0";
    private int type = 2;
    private int submit_num = 1;
    /**
     * Object keys of uploaded screenshots, filled in upload order: the first success takes picStr1
     * and the next takes picStr2. They are reset before each submit, so a retry starts again from
     * the first slot.
     */
    private String picStr1, picStr2;

    /**
     * VALUE_TRY_TYPE_RECHARGE needs two screenshots and shows the recharge row, while
     * VALUE_TRY_TYPE_NORMAL needs only the main one.
     */
    public static final int VALUE_TRY_TYPE_RECHARGE = 1;
    public static final int VALUE_TRY_TYPE_NORMAL = 2;

    /**
     * Request code for the image picker; onActivityResult ignores every other code.
     */
    public static final int SELECT_PHOTO = 2;

    /**
     * Compressed image bytes for the main view (slot 0) and the recharge view (slot 1). They stay
     * null until a picture is chosen, which checkInput treats as missing.
     */
    private byte[] mBitmapByte0;
    private byte[] mBitmapByte1 = null;

    /**
     * Slot that the next picker result fills: 0 for img, 1 for iv_recharge. It is set on each
     * image tap before the picker opens.
     */
    private int currentImageViewIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload2);
        ButterKnife.bind(this);
        task_id = getIntent().getStringExtra(KEY_TASK_ID);
        type = getIntent().getIntExtra(KEY_TRY_TYPE, VALUE_TRY_TYPE_NORMAL);
        submit_num = getIntent().getIntExtra(KEY_SUBMIT_NUM, 1);
        // getStringExtra gives null when the extra is absent, and "0" keeps a non-null id for
        // submitTask.
        if (TextUtils.isEmpty(task_id)) {
            task_id = "0";
        }
        Init();
    }

    private void Init() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText("上传截图");
        tvTitle.setTextColor(getResources().getColor(R.color.black));

        // Recharge tasks show the second image row and set the main image to 146 by 259 dp,
        // converted to pixels for the screen density.
        if (type == VALUE_TRY_TYPE_RECHARGE) {
            ll_recharge.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutParams.width = DensityUtils.dip2px(mContext, 146);
            layoutParams.height = DensityUtils.dip2px(mContext, 259);
        }
    }


    private void select_photo() {
        // ACTION_GET_CONTENT with an image MIME type lets any app offering images answer, and the
        // result comes back through onActivityResult under SELECT_PHOTO.
        Intent select1 = new Intent(Intent.ACTION_GET_CONTENT);
        select1.setType("image/*");
        startActivityForResult(select1, SELECT_PHOTO);
    }

    /**
     * Turns the picker result into a file path. Media documents have ids of the form "kind:id",
     * and only the part after the colon goes into the images query. A "raw:" download document
     * id carries the file path itself, and a numeric one is looked up. Any other URI leaves the
     * path null, and displayImage then does nothing.
     */
    private void handleImgeOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = documentId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = BitmapUtils.getImagePath(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (documentId.startsWith("raw:")) {
                    imagePath = documentId.substring(4);
                } else if (TextUtils.isDigitsOnly(documentId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    imagePath = BitmapUtils.getImagePath(mContext, contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = BitmapUtils.getImagePath(mContext, uri, null);
        }
        displayImage(imagePath);
    }

    /**
     * Starts an asynchronous put of the bytes under a generated key. On success it stores the key
     * in the first empty picture slot and runs successRunable. On failure it logs, hides the
     * loading dialog and shows a toast, and successRunable does not run, so a chained second
     * upload or submit does not happen.
     */
    private void upload(final byte[] bytes, Runnable successRunable) {
        mLoadingDialog.show();
        String currentTimeMillis = System.currentTimeMillis() + "";
        double random = Math.random() * 9 + 1;
        String randomPart = random * 100000 + "";
        String time = currentTimeMillis + randomPart;
        // The name is the millisecond time followed by a random number in [100000, 1000000) as a
        // double, with dots, question marks and exclamation marks removed. For example, millis
        // 1234567890123 and a random part "523412.34" give app/123456789012352341234.png.
        String objectName = ("app/" + time).replaceAll("[.?!]", "") + ".png";

        PutObjectRequest put;
        if (!TextUtils.isEmpty("")) {
            put = new PutObjectRequest("lyy-files", objectName, "");
        } else {
            put = new PutObjectRequest("lyy-files", objectName, bytes);
        }
        // Asks the storage SDK to verify a CRC64 of the uploaded data.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // The stored key carries a leading slash, and this form is what submitTask sends.
        String finalObjectKey = '/' + objectName;

        WMApplication.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // Slot choice relies on the reset in onViewClicked and on uploads running one
                // after another, so the first image lands in picStr1.
                if (TextUtils.isEmpty(picStr1)) {
                    picStr1 = finalObjectKey;
                } else if (TextUtils.isEmpty(picStr2)) {
                    picStr2 = finalObjectKey;
                }
                // successRunable is invoked directly on the callback thread, with no switch to the
                // main thread here.
                successRunable.run();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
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

    /**
     * Decodes the file, compresses it twice and shows it in the slot chosen by
     * currentImageViewIndex, keeping the bytes that upload will send. A null or empty path leaves
     * both the view and the stored bytes unchanged.
     */
    private void displayImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bitmap = BitmapUtils.comp(bitmap);//进行压缩然后显示
            bitmap = BitmapUtils.compressImage(bitmap);

            if (currentImageViewIndex == 0) {
                img.setImageBitmap(bitmap);
                mBitmapByte0 = BitmapUtils.Bitmap2Bytes(bitmap);
            } else {
                iv_recharge.setImageBitmap(bitmap);
                mBitmapByte1 = BitmapUtils.Bitmap2Bytes(bitmap);
            }
        }
    }

    /**
     * 上传任务
     */
    private void submitTask(String picUrl1, String picUrl2) {
        // Sends the task with action "play", the three text fields, both keys and submit_num.
        // picUrl2 is null for normal tasks.
        mCommAPI.taskSubmit("play", task_id, et_account.getText().toString(),
                et_game_server.getText().toString(), et_nick_name.getText().toString(),
                picUrl1, picUrl2, submit_num)
                .enqueue(new CommCallback<BaseDictResponse>(mContext) {
                    @Override
                    public void onSuccess(BaseDictResponse response) {
                        mLoadingDialog.cancel();
                        Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                        // The screen closes 500 ms after the success toast, with
                        // RESULT_CODE_SUCCESS as its result.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_CODE_SUCCESS);
                                finish();
                            }
                        }, 500);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, int userStatus) {
                        // The server's error message is shown as it is, and the typed fields and
                        // chosen images stay in place for another attempt.
                        mLoadingDialog.cancel();
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                // A cancelled picker leaves the slot's previous image and bytes untouched.
                if (resultCode == RESULT_OK) {
                    handleImgeOnKitKat(data);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.titleBar_iv_left, R.id.img, R.id.iv_recharge, R.id.tv_down})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.img:
                // The index must be set before the picker opens, because the picker result does
                // not say which view it was meant for.
                currentImageViewIndex = 0;
                select_photo();
                break;
            case R.id.iv_recharge:
                currentImageViewIndex = 1;
                select_photo();

                break;
            case R.id.tv_down:
                if (!checkInput()) {
                    Toast.makeText(mContext, "请输入必要信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing both keys makes upload fill picStr1 first again after an earlier
                // attempt that failed partway.
                picStr1 = null;
                picStr2 = null;
                if (type == VALUE_TRY_TYPE_NORMAL) {
                    upload(mBitmapByte0, new Runnable() {
                        @Override
                        public void run() {
                            submitTask(picStr1, null);
                        }
                    });
                } else {
                    // The second upload starts only from the first one's success callback, so the
                    // keys arrive in order and submitTask receives both.
                    upload(mBitmapByte0, new Runnable() {
                        @Override
                        public void run() {
                            upload(mBitmapByte1, new Runnable() {
                                @Override
                                public void run() {
                                    submitTask(picStr1, picStr2);
                                }
                            });
                        }
                    });
                }

                break;
        }
    }

    /**
     * Returns false when any text field is blank or the type's required images are missing. For a
     * type other than 1 or 2, only the text fields are checked.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(et_account.getText())
                || TextUtils.isEmpty(et_game_server.getText())
                || TextUtils.isEmpty(et_nick_name.getText())) {
            return false;
        }
        if (type == VALUE_TRY_TYPE_NORMAL && mBitmapByte0 == null) {
            return false;
        } else if (type == VALUE_TRY_TYPE_RECHARGE && (mBitmapByte0 == null || mBitmapByte1 == null)) {
            return false;
        }

        return true;
    }

}
