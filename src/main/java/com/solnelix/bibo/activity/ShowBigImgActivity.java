/*
 * Shows a swipeable, zoomable gallery built from a list of image paths and a starting index, and
 * can save the image currently in front to external storage. newIntent packs both values into the
 * launch intent, and onCreate reads them back and gives the list to the inner pager adapter. The
 * adapter creates one PhotoView per page, loading web paths through GlideUtil and other paths as
 * local files, and remembers the front page in setPrimaryItem. The save action reads that
 * remembered view's drawing cache and passes the bitmap to saveBmp2Gallery, which writes a
 * randomly named JPEG and asks the media scanner to index it.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;
import com.solnelix.bibo.utils.GlideUtil;
import com.solnelix.bibo.utils.file.FileUtil;
import com.solnelix.bibo.widgets.HackyViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShowBigImgActivity extends BaseActivity {

    @BindView(R.id.big_img_viewpager)
    HackyViewPager bigImgViewpager;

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

    /**
     * Paths read from the intent; getCount, instantiateItem and setOffscreenPageLimit all read
     * this list, so it must be set before the adapter is attached.
     */
    private  List<String> imgPaths;
    /**
     * Starting page index; it stays 0 when the intent carries no "position" extra.
     */
    private int positon = 0;
    private SamplePagerAdapter pagerAdapter;
    /**
     * The keys "imgPaths" and "position" must match the ones onCreate reads; for example, position
     * 2 with three paths opens on the third image.
     */
    public static Intent newIntent(Context context, int position, ArrayList<String> imgPaths) {
        Intent intent = new Intent(context, ShowBigImgActivity.class);
        intent.putStringArrayListExtra("imgPaths", imgPaths);
        intent.putExtra("position", position);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showbigimg);
        ButterKnife.bind(this);
        imgPaths = getIntent().getStringArrayListExtra("imgPaths");

        // Passing the field as the default keeps 0 when the extra is absent.
        positon = getIntent().getIntExtra("position", positon);

        pagerAdapter = new SamplePagerAdapter();
        // The adapter is attached before setCurrentItem because ViewPager ignores a page selection
        // while it has no adapter.
        bigImgViewpager.setAdapter(pagerAdapter);
        bigImgViewpager.setCurrentItem(positon);
        // A limit equal to the list size keeps every page alive, so swiping within this list does
        // not reach destroyItem.
        bigImgViewpager.setOffscreenPageLimit(imgPaths.size());
        titleBarIvLeft.setVisibility(View.VISIBLE);
        titleBarIvLeft.setImageResource(R.mipmap.back);
        titleBarTvTitle.setText("查看图片");
        titleBarTvTitle.setTextColor(Color.parseColor("#333333"));
        titleBarTvRight.setText("保存图片");
        titleBarTvRight.setVisibility(View.VISIBLE);
        titleBarTvRight.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Supplies one PhotoView page per path and tracks which page is in front, so the save action
     * can read its pixels.
     */
    class SamplePagerAdapter extends PagerAdapter {
        /**
         * Page last reported by setPrimaryItem; it is null until the pager first calls that
         * method, and in that case saving shows the failure toast.
         */
        private PhotoView photoView;

        public PhotoView getPhotoView() {
            return photoView;
        }

        public void setPhotoView(PhotoView photoView) {
            this.photoView = photoView;
        }

        @Override
        public int getCount() {
            return imgPaths.size();
        }

        @Override
        @NonNull
        public View instantiateItem(ViewGroup container, int position) {
            // The drawing cache is enabled on every page so that saveImg2Local can later read the
            // rendered image as a Bitmap.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setDrawingCacheEnabled(true);
            photoView.setDrawingCacheQuality(1024 * 1024);
            photoView.buildDrawingCache(false);
            PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            if (imgPaths.get(position).startsWith("http://") || imgPaths.get(position).startsWith("https://")) {
                GlideUtil.showImg(imgPaths.get(position), photoView);
            } else {
                Glide.with(ShowBigImgActivity.this)
                        .load(new File(imgPaths.get(position)))
                        .into(photoView);

            }
            attacher.update();
            // The view is both added to the container and returned as the page key, which
            // isViewFromObject matches by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
            photoView = (PhotoView) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
           // The key object is the page view itself, so it can be removed directly.
           container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
    /**
     * The back icon closes the screen, and the right title text saves the front image.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.titleBar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.titleBar_tv_right:
                //存储到本地
                saveImg2Local();
                break;
        }
    }
    //保存图片
    private void saveImg2Local() {
        // A failure toast is shown if the adapter, the front page or its drawing cache is missing;
        // otherwise the bitmap goes to saveBmp2Gallery.
        if (pagerAdapter != null) {
            if (pagerAdapter.getPhotoView() != null) {
               Bitmap bitmap = pagerAdapter.getPhotoView().getDrawingCache();
                if (bitmap != null) {
                    saveBmp2Gallery(bitmap);
                } else {
                    Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 保存图片到图库
     */
    public void saveBmp2Gallery(Bitmap bmp) {
        // A random name with ".jpg" is placed in a fixed folder under external storage, and the
        // file is created first if it does not exist yet.
        String name = FileUtil.getRandomFileName() + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory(), "/wmhz/" + name);
        if (!file.exists()) {
            FileUtil.createFile(file);
        }
        try {
            // A null result from writeToFile and an IOException both end in the failure toast;
            // only a returned file is sent to the media scanner.
            File file1 = FileUtil.writeToFile(bmp, file);
            if (file1 != null) {
                // This broadcast asks the media scanner to index the new file so that gallery apps
                // list it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file1)));
                Toast.makeText(this, "图片保存成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
