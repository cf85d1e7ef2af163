package com.solnelix.bibo.fragment;

import android.app.Activity;

import com.solnelix.bibo.activity.TryDetailActivity;

/**
 * First page of GameExperienceV1Activity: the normal play tasks (sub type 2), opened in
 * TryDetailActivity.
 */
public class GameExperienceNormalFragment extends GameExperienceTaskFragment {

    @Override
    protected String getSubType() {
        return "2";
    }

    @Override
    protected Class<? extends Activity> getDetailActivity() {
        return TryDetailActivity.class;
    }
}
