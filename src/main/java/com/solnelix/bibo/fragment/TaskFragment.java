/*
 * Shows a task screen with four tappable LinearLayouts, three of which open a different activity
 * when clicked. The layout is handed to the base class through provideLayoutView.
 * TaskFragment_ViewBinding fills the fields and routes every click to onViewClicked, which chooses
 * the activity by the clicked view's id.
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
import com.solnelix.bibo.activity.AdvertisingMatrixActivity;
import com.solnelix.bibo.activity.GameExperienceV1Activity;
import com.solnelix.bibo.activity.XSTaskActivity;
import com.solnelix.bibo.base.BaseFragment;

public class TaskFragment extends BaseFragment {

    @BindView(R.id.image_1)
    LinearLayout image1;
    @BindView(R.id.image_2)
    LinearLayout image2;
    @BindView(R.id.image_3)
    LinearLayout image3;
    @BindView(R.id.ll_xs_task)
    LinearLayout llXsTask;
    Unbinder unbinder;
    /**
     * Host activity cached in onAttach; it stays null until the fragment is attached.
     */
    private Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 当Fragment和Activity建立关联时调用
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is read here because the fragment has just been attached, so it returns the
        // host this fragment now belongs to.
        activity = getActivity();
    }

    @Override
    protected View provideLayoutView() {
        return inflate(R.layout.fragment_task);
    }

    @OnClick({R.id.image_1, R.id.image_2, R.id.image_3, R.id.ll_xs_task})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, building each Intent from the base class's
        // mContext: ll_xs_task opens XSTaskActivity, image_1 opens GameExperienceV1Activity and
        // image_2 opens AdvertisingMatrixActivity.
        switch (view.getId()) {

            case R.id.ll_xs_task:
                startActivity(new Intent(mContext, XSTaskActivity.class));
                break;
            case R.id.image_1:
                startActivity(new Intent(mContext, GameExperienceV1Activity.class));
                break;
            case R.id.image_2:
                startActivity(new Intent(mContext, AdvertisingMatrixActivity.class));
                break;
            case R.id.image_3:
                break;

        }
    }
}
