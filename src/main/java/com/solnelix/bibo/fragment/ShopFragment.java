/*
 * Presents five tappable entries; one click handler picks the destination by view id. The first
 * and third entries open the mall upgrade screen, the fourth opens a web page and the fifth opens
 * an image screen. The second entry launches an external app by package name if it is installed,
 * and otherwise opens a web page. The host activity captured in onAttach is used for the package
 * check and for the launch.
 */
package com.solnelix.bibo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.LoadWebViewActivity;
import com.solnelix.bibo.activity.MallUpdateActivity;
import com.solnelix.bibo.activity.ShowImageActivity;
import com.solnelix.bibo.base.BaseFragment;
import com.solnelix.bibo.constants.TYPE;
import com.solnelix.bibo.utils.AppUtil;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.image_1)
    LinearLayout image1;
    @BindView(R.id.image_2)
    LinearLayout image2;
    @BindView(R.id.image_3)
    LinearLayout image3;
    Unbinder unbinder;

    /**
     * Set in onAttach and used only for the second entry's package manager lookup and app launch.
     */
    private Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_shop);
    }

    /**
     * image_4 and image_5 have no fields; they are bound only so their clicks reach this method.
     */
    @OnClick({R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4, R.id.image_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_1:
                startActivity(new Intent(getActivity(), MallUpdateActivity.class));
                break;
            case R.id.image_2:
                // Any exception while checking for or launching the app falls back to the same web
                // page as the not-installed branch.
                try {
                    if (AppUtil.isAppInstalled(activity, "com.dataoke.shoppingguide.app861338")) {
                        // The launch intent comes from the package manager for the same package
                        // name that was just checked.
                        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.dataoke.shoppingguide.app861338");
                        activity.startActivity(intent);
                    } else {
                        startActivity(new Intent(mContext, LoadWebViewActivity.class)
                                .putExtra(LoadWebViewActivity.KEY_URL, TYPE.URL.URL_2.getUrl()).putExtra(LoadWebViewActivity.KEY_TITLE, "淘宝领劵"));
                    }
                } catch (Exception e) {
                    startActivity(new Intent(mContext, LoadWebViewActivity.class)
                            .putExtra(LoadWebViewActivity.KEY_URL, TYPE.URL.URL_2.getUrl()).putExtra(LoadWebViewActivity.KEY_TITLE, "淘宝领劵"));
                }
                break;
            case R.id.image_3:
                startActivity(new Intent(mContext, MallUpdateActivity.class));
                break;
            case R.id.image_4:
                startActivity(new Intent(mContext, LoadWebViewActivity.class)
                        .putExtra(LoadWebViewActivity.KEY_URL, TYPE.URL.URL_4.getUrl()).putExtra(LoadWebViewActivity.KEY_TITLE, "微米头条Bus"));
                break;
            case R.id.image_5:
                // Opens the image screen with a title and the name of the image file to show.
                startActivity(ShowImageActivity.newIntent(mContext,"邻家小惠（ios版）","bg_bigimg.jpg"));
                break;
        }
    }
}
