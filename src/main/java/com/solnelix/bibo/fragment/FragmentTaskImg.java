/*
 * Shows a task step that asks for pictures: the step's description and demo images, plus a
 * three-column grid where the user adds images from the device. initView fills the views from the
 * arguments read in onViewCreated and seeds the grid with a single "add" tile. Tapping that tile
 * starts a content picker. onActivityResult resolves the returned Uri to a file path, and
 * uploadImage shrinks the image, Base64-encodes it and uploads it with authId. On a reply that has
 * a result, displayImage puts the picture at the front of the grid and the server's image id goes
 * to the front of uploadedImageList. getUploadImgs exposes those ids, and the delete icon removes
 * an entry from both lists.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.mrxmgd.baselib.util.BitmapUtils;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.ShowBigImgActivity;
import com.solnelix.bibo.adapter.TaskAddImageAdapter;
import com.solnelix.bibo.adapter.TaskStepImageAdapter;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.bean.AddImageBean;
import com.solnelix.bibo.bean.TaskStepBean;
import com.solnelix.bibo.bean.TaskUploadImgBean;
import com.solnelix.bibo.http.CommCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FragmentTaskImg extends BaseFragment {

    /**
     * This request code is matched in onActivityResult to recognise the picker's result.
     */
    private static final int SELECT_PHOTO = 2;

    private Activity mActivity;

    Unbinder unbinder;
    @BindView(R.id.tv_stepDesc)
    TextView tvStepDesc;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_addImags)
    RecyclerView rvAddImags;

    private TaskStepBean stepBean;

    /**
     * This is sent with every upload request. It is read from the arguments in onViewCreated.
     */
    private String authId;

    //已经上传的后台保存的图片ID
    private List<String> uploadedImageList = new ArrayList<>();

    /**
     * This is the grid's backing list. New pictures are inserted at index 0, so the add tile,
     * which is appended first, stays at the end.
     */
    List<AddImageBean> beanList = new ArrayList<AddImageBean>();
    TaskAddImageAdapter addImageAdapter = new TaskAddImageAdapter(beanList);


    public TaskStepBean getStepBean() {
        return stepBean;
    }

    public void setStepBean(TaskStepBean stepBean) {
        this.stepBean = stepBean;
    }


    /**
     * Returns the live id list, newest upload first, so callers see later uploads and deletions
     * through the same reference.
     */
    public List<String> getUploadImgs() {
        return uploadedImageList;
    }

    /**
     * authId travels in the bundle next to the step, so both survive fragment recreation.
     */
    public static FragmentTaskImg getInstance(String authId, TaskStepBean bean) {
        FragmentTaskImg fragmentTaskImg = new FragmentTaskImg();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stepBean", bean);
        bundle.putString("authId", authId);
        fragmentTaskImg.setArguments(bundle);
        return fragmentTaskImg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_taskimg);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            stepBean = (TaskStepBean) getArguments().getSerializable("stepBean");
            authId = getArguments().getString("authId");
        }
        initView();

    }

    private void initView() {
        if (stepBean != null) {
            if (!TextUtils.isEmpty(stepBean.getTask_step_desp())) {
                tvStepDesc.setText(stepBean.getTask_step_desp());
            }

            loadImages(stepBean);
        }

        // The add tile is appended on every initView call, so right after the first call it is the
        // grid's only item.
        AddImageBean imageBean = new AddImageBean();
        imageBean.setAddImage(true);
        beanList.add(imageBean);

        rvAddImags.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvAddImags.setAdapter(addImageAdapter);

        // Only the add tile reacts to an item tap; taps on uploaded pictures do nothing.
        addImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddImageBean clickAdeImageBean = (AddImageBean) adapter.getData().get(position);
            if (clickAdeImageBean != null && clickAdeImageBean.isAddImage()) {
                selectPhoto();
            }
        });

        // Child clicks come from views inside a grid item, and only the delete icon is handled.
        addImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            AddImageBean addImageBean = (AddImageBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.iv_delete:
                    // remove reports whether the bean was in the adapter's data. Only then is the
                    // id at the same position dropped, which depends on uploadedImageList keeping
                    // the grid's order.
                    boolean isLast = addImageAdapter.getData().remove(addImageBean);

                    if (isLast) {
                        uploadedImageList.remove(position);
                        addImageAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mActivity, "图片删除失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        });
    }

    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_PHOTO);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, and cancelled picks, are ignored.
        switch (requestCode) {
            case SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    handleImgeOnKitKat(intent);
                }
                break;
            default:
                break;
        }
    }

    //选择完图片后，回到这里，对图片进行处理，获取路劲，上传
    private void handleImgeOnKitKat(Intent data) {
        // imagePath stays null for Uri kinds not handled below, and it is passed to uploadImage in
        // every case.
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(mActivity, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // For a media document id such as "image:42", the part after the colon is the row
                // id, which gives the selection "_id=42" on the external images table.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = BitmapUtils.getImagePath(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A "raw:" document id carries the file path itself. A numeric id is appended to
                // the public downloads Uri. Other ids leave the path null.
                if (docId.startsWith("raw:")) {
                    imagePath = docId.substring(4);
                } else if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = BitmapUtils.getImagePath(mContext, contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = BitmapUtils.getImagePath(mContext, uri, null);
        }
        // A null path makes uploadImage show the failure toast without sending anything.
        uploadImage(imagePath);
    }


    private void uploadImage(String imagePath) {
        //压缩图片
        String upImgData = "";
        // An empty path skips encoding, so upImgData stays empty and the failure branch below
        // runs.
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // This first full-quality JPEG pass mostly measures size. For example, 1,600,000 bytes
            // gives 1562 KB, which is over 1024, so the buffer is refilled at quality 50.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            int size = baos.toByteArray().length / 1024;//单位KB
            if (size > 1024) {
                baos.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            }


            InputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth, outHeight and outMimeType without allocating
            // pixels.
            newOpts.inJustDecodeBounds = true;//只读边,不读内容
            BitmapFactory.decodeStream(isBm, null, newOpts);
            newOpts.inJustDecodeBounds = false;
            int w = newOpts.outWidth;
            int h = newOpts.outHeight;
            float ww = 480f;//设置宽度为480f
            float hh = 480f;//设置高度为480f
            int be = 1;
            // be is the longer side divided by 480, truncated. Example: 3000x2000 gives 6. The
            // decoder rounds inSampleSize down to a power of two, here 4, giving 750x500. Square
            // images use the width branch.
            if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
                be = (int) (newOpts.outWidth / ww);
            } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
                be = (int) (newOpts.outHeight / hh);
            }
            // This keeps the sample size at least 1 whatever the branches above produced.
            if (be <= 0) {
                be = 1;
            }
            newOpts.inSampleSize = be;//设置缩放比例

            //这里又再次把baos中的数据放到ByteArrayInputStream中
            newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
            // The compressed JPEG bytes are decoded again, now downscaled by inSampleSize. RGB_565
            // uses two bytes per pixel and drops alpha.
            Bitmap compressedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);

            //保留压缩以后的图片bitmap
            compressedBitmap = BitmapUtils.compressImage(compressedBitmap);
            // outMimeType comes from decoding the JPEG buffer, so the string starts
            // "data:image/jpeg;base64,". NO_WRAP keeps the Base64 text free of line breaks.
            upImgData = "data:" + newOpts.outMimeType + ";base64," + Base64.encodeToString(BitmapUtils.Bitmap2Bytes(compressedBitmap), Base64.NO_WRAP);
        }

        if (!TextUtils.isEmpty(upImgData)) {
            //图片上传
            mLoadingDialog.show();
            // The loading dialog shown just before this call is dismissed in both callbacks.
            mCommAPI.uploadImg(authId, upImgData).enqueue(new CommCallback<BaseDictResponse<TaskUploadImgBean>>(mActivity) {
                @Override
                public void onSuccess(BaseDictResponse<TaskUploadImgBean> data) {
                    mLoadingDialog.dismiss();
                    // A reply without a result adds nothing. When it has one, the tile shows the
                    // local file path, not a server address.
                    if (data.getResult() != null) {
                        displayImage(imagePath);
                        //保存上传到后台的图片ID，与列表中的图片顺序一致
                        uploadedImageList.add(0, data.getResult().getImg_id());
                    }
                }

                @Override
                public void onFailed(int errorCode, String msg, int type) {
                    // On failure the dialog closes and both the grid and the id list stay
                    // unchanged.
                    mLoadingDialog.dismiss();
                }
            });

        } else {
            Toast.makeText(mActivity, "图片上传失败", Toast.LENGTH_SHORT).show();
        }


    }

    private void displayImage(String imagePath) {
        // An empty path adds no tile. Each new tile goes before existing ones, so the grid reads
        // newest first, as uploadedImageList does.
        if (!TextUtils.isEmpty(imagePath) && addImageAdapter != null) {
            AddImageBean imageBean = new AddImageBean();
            imageBean.setAddImage(false);
            imageBean.setUrl(imagePath);

            addImageAdapter.addData(0, imageBean);//添加最前面
            addImageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Unlike FragmentTaskDesp, this strip shows the step's demo images, not its step images.
     */
    private void loadImages(TaskStepBean bean) {

        rvImgs.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvImgs.setLayoutManager(layoutManager);
        if (bean.getTask_step_demo_imgs() != null && !bean.getTask_step_demo_imgs().isEmpty()) {
            TaskStepImageAdapter stepImageAdapter = new TaskStepImageAdapter(bean.getTask_step_demo_imgs());
            rvImgs.setAdapter(stepImageAdapter);

            stepImageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The cast only works when the demo list is an ArrayList at runtime.
                Intent intent = ShowBigImgActivity.newIntent(mActivity, position, (ArrayList) bean.getTask_step_demo_imgs());
                mActivity.startActivity(intent);
            });
        }
    }


}
