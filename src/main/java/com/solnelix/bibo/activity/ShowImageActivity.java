/*
 * Shows one image from the app's assets in a zoomable view under a caller-supplied title.
 * newIntent stores the title and the asset name as extras, and onCreate reads them, sets the title
 * to an empty string when none is given, and loads the asset with a zoom range from 1 to 10.
 */
package com.solnelix.bibo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.solnelix.bibo.R;
import com.solnelix.bibo.base.BaseActivity;

public class ShowImageActivity extends BaseActivity {
    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;

    private String title;
    private String fileName;

    /**
     * The keys "title" and "fileName" must match the ones onCreate reads.
     */
    public static Intent newIntent(Context context, String title, String fileName) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("fileName", fileName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showimage);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        fileName = getIntent().getStringExtra("fileName");
        setTitle(title == null ? "" : title);
        showTitleBar();
        imageView.setMinimumScaleType(4);
        imageView.setMinScale(1);
        imageView.setMaxScale(10);
        // ImageSource.asset treats fileName as a path inside the app's assets, so a storage path
        // or a web address will not load here.
        imageView.setImage(ImageSource.asset(fileName));
    }
}
