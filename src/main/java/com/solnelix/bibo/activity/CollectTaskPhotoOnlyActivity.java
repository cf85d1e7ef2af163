/*
 * Lets the user pick one picture, optionally with typed text, uploads the picture's bytes to OSS
 * object storage, and then posts the object key with the category id to the server. Init reads
 * intent extras that fix the mode: text mode shows the text-and-photo layout, and gif mode narrows
 * the picker and the file suffix. Picking goes through select_photo, onActivityResult,
 * handleImgeOnKitKat and displayImage, which fills mBitmapByte0 and the preview. Publishing goes
 * through checkInput, uploadPhoto and submit, and the loading dialog shown before the upload is
 * closed in each shown callback. On success the result is set to OK and the screen closes 500 ms
 * later.
 */
package com.solnelix.bibo.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.mrxmgd.baselib.util.DensityUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.bean.CollectionClassifyBean;
import com.solnelix.bibo.http.CommCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/*
    发图
 */
public class CollectTaskPhotoOnlyActivity extends BaseActivity {
    /**
     * Intent extra key whose int value turns on text mode; only VALUE_HAVE_TEXT (1) does this, and
     * a missing extra reads as 0, which gives photo-only mode.
     */
    public static final String KEY_HAVE_TEXT = "key_have_text";
    public static final int VALUE_HAVE_TEXT = 1;

    /**
     * Set once in Init; it chooses which layout is visible, which preview view gets the picture,
     * whether text is required, and the type that submit sends.
     */
    private boolean haveText = false;   //是否有文字

    /*选择相册图片*/
    public static final int SELECT_PHOTO = 2;

    @BindView(R.id.titleBar_iv_left)
    ImageView ivLeft;
    @BindView(R.id.titleBar_tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar_tv_right)
    TextView titleBar_tv_right;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.ll_photo_only)
    ViewGroup ll_photo_only;
    @BindView(R.id.rl_photo_text)
    ViewGroup rl_photo_text;
    @BindView(R.id.iv_photo_text)
    ImageView iv_photo_text;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Bytes to be uploaded: the raw file bytes for a .gif path, or compressed bitmap bytes
     * otherwise. It is null until displayImage loads a picture, and null again if file2Byte fails;
     * checkInput refuses to publish while it is null. Each new pick replaces it.
     */
    private byte[] mBitmapByte0;
    /**
     * Category passed in under key_task_bean; its name titles the screen and its id is sent as
     * cate_id.
     */
    private CollectionClassifyBean bean;

    /**
     * Read from the isGif extra, false when absent; it narrows the picker to image/gif, makes the
     * object name end in .gif, and sends the key as gif instead of image.
     */
    private boolean isGif = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_task_photo_only);
        ButterKnife.bind(this);
        // Init writes to the bound views, so it has to follow ButterKnife.bind.
        Init();
    }

    private void Init() {
        bean = (CollectionClassifyBean) getIntent().getSerializableExtra("key_task_bean");
        haveText = getIntent().getIntExtra(KEY_HAVE_TEXT, 0) == VALUE_HAVE_TEXT;
        isGif = getIntent().getBooleanExtra("isGif",false);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.back);
        tvTitle.setText(bean.getName());
        tvTitle.setTextColor(getResources().getColor(R.color.text_gray333));
        titleBar_tv_right.setVisibility(View.VISIBLE);
        titleBar_tv_right.setText("发表");
        titleBar_tv_right.setBackground(getResources().getDrawable(R.drawable.layer_bg_btn_5));
        titleBar_tv_right.setPadding(DensityUtils.dip2px(mContext,15), DensityUtils.dip2px(mContext,8),
                DensityUtils.dip2px(mContext,15), DensityUtils.dip2px(mContext,8));

        // Only one of the two layouts is visible, and displayImage puts the preview into the image
        // view of that layout.
        if (haveText) {
            ll_photo_only.setVisibility(View.GONE);
            rl_photo_text.setVisibility(View.VISIBLE);
        } else {
            ll_photo_only.setVisibility(View.VISIBLE);
            rl_photo_text.setVisibility(View.GONE);
        }
    }

    /**
     * Both photo views open the picker. Publish validates first, then shows the loading dialog
     * before the asynchronous upload starts.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_tv_right,R.id.iv_photo,R.id.iv_photo_text})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.titleBar_tv_right:
                if (checkInput()) {
                    mLoadingDialog.show();
                    uploadPhoto();
                }
                break;
            case R.id.iv_photo:
            case R.id.iv_photo_text:
                select_photo();
                break;
        }
    }

    /**
     * Both modes require a picture. Text mode checks the text first, so with neither text nor
     * picture only the text prompt appears. Whitespace-only text counts as empty after trim.
     */
    private boolean checkInput() {
        if (!haveText) {
            if (mBitmapByte0 == null) {
                Toast.makeText(mContext, "请选择图片", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                Toast.makeText(mContext, "请输入内容", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (mBitmapByte0 == null) {
                Toast.makeText(mContext, "请选择图片", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /*上传图片到OSS*/
    private void uploadPhoto() {
        //图片名称
        final String imageName = "app/" + System.currentTimeMillis() + (Math.random() * 9 + 1) * 100000;
        // The random part is a double from 100000 up to under 1000000 and always prints with a
        // dot, which the replace removes. For example, millis 1000 and a random part of 523456.78
        // give "app/1000523456.78", then "app/100052345678.png"; the slash stays, so the object
        // sits under app/.
        String fileName;
        if (isGif) {
            fileName = imageName.replaceAll("[.?!]", "") + ".gif";
        } else {
            fileName = imageName.replaceAll("[.?!]", "") + ".png";
        }
        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest("lyy-files", fileName, mBitmapByte0);
        // Asks the SDK to check a CRC64 of the uploaded data.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        /*保存在服务器的key*/
        final String objectKey = "/" + fileName;
        // objectKey is the object name with a leading slash, such as "/app/100052345678.png"; only
        // this key goes to submit, and only after the upload succeeds.
        WMApplication.getInstance().getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                submit(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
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
                // The dialog is closed here because submit never runs after a failed upload.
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

    /*上传服务器*/
    private void submit(String key) {
        // The key goes under gif or image according to isGif. The type is article in text mode
        // whatever the picture kind, and otherwise gif or image.
        HashMap<String, Object> param = new HashMap<>();
        param.put("cate_id",bean.getId());
        if (isGif) {
            param.put("gif",key);
        } else {
            param.put("image",key);
        }
        if (haveText) {
            param.put("type","article");
            param.put("text",et_content.getText().toString().trim());
        } else {
            if (isGif) {
                param.put("type","gif");
            } else {
                param.put("type","image");
            }
        }
        mCommAPI.submitCollectionTask(param).enqueue(new CommCallback<BaseDictResponse>(mContext) {
            @Override
            public void onSuccess(BaseDictResponse response) {
                // The result is set before the delayed finish, so the caller receives OK when this
                // screen closes; the toast shows the server's errmsg even on success.
                setResult(Activity.RESULT_OK);
                mLoadingDialog.cancel();
                Toast.makeText(mContext, response.getErrmsg(), Toast.LENGTH_SHORT).show();
                // finish runs 500 ms later through a Handler tied to the looper of the thread
                // running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },500);
            }

            @Override
            public void onFailed(int errcode, String message, int statusCode) {
                mLoadingDialog.cancel();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*选择图片*/
    private void select_photo() {
        // GET_CONTENT with a MIME type; the chosen item's Uri comes back to onActivityResult under
        // SELECT_PHOTO.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        if (isGif) {
            intent.setType("image/gif");
        } else {
            intent.setType("image/*");
        }
        startActivityForResult(intent, SELECT_PHOTO);
    }

    /*4.4以上系统处理图片的方法*/
    private void handleImgeOnKitKat(Intent data) {
        // imagePath stays null when the Uri can't be mapped to a path, and displayImage then does
        // nothing.
        String imagePath = null;
        Uri uri = data.getData();
        // Document URIs are resolved by authority. A media docId like "image:123" yields _ID=123,
        // and a downloads docId is a "raw:" path or a long id. Other authorities, other downloads
        // ids, and schemes other than content, leave imagePath null.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                // Builds a selection such as "_id=123" for a lookup among external images.
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = BitmapUtils.getImagePath(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" docId carries the file path itself; only a numeric one is parsed as a
                // long id.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = BitmapUtils.getImagePath(mContext, contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri
            imagePath = BitmapUtils.getImagePath(mContext, uri, null);
        }
        displayImage(imagePath);
    }

    private void displayImage(String imagePath) {
        // A null or empty path is ignored, leaving any earlier picture and bytes as they were.
        if (!TextUtils.isEmpty(imagePath)) {
            // The kind is judged by the path's ending, case-sensitively. A .gif path keeps its
            // file bytes uncompressed, since re-encoding a bitmap would keep only one frame, and
            // it previews through Glide as a gif. Any other path is decoded and passed through two
            // compression steps before its bytes are taken.
            if (imagePath.endsWith(".gif")) {
                //gif图片，不压缩，直接转byte[]
                mBitmapByte0 = file2Byte(imagePath);
                if (haveText) {
                    Glide.with(CollectTaskPhotoOnlyActivity.this).asGif().load(imagePath).into(iv_photo_text);
                } else {
                    Glide.with(CollectTaskPhotoOnlyActivity.this).asGif().load(imagePath).into(iv_photo);
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                //压缩bitmap
                Bitmap bitmap1 = BitmapUtils.comp(bitmap);
                Bitmap bitmap2 = BitmapUtils.compressImage(bitmap1);
                mBitmapByte0 = BitmapUtils.Bitmap2Bytes(bitmap2);
                if (haveText) {
                    iv_photo_text.setImageBitmap(bitmap2);
                } else {
                    iv_photo.setImageBitmap(bitmap2);
                }
            }
        }
    }

    /**
     * Reads a whole file into memory in 1 KB chunks until read returns -1. On an IOException it
     * prints the trace and returns null.
     */
    public static byte[] file2Byte(String filePath) {
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Only SELECT_PHOTO with RESULT_OK is handled, so a cancelled pick leaves the current picture
     * in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    /*从相册选择图片返回*/
                    handleImgeOnKitKat(data);
                }
                break;
            default:
        }
    }
}
