package com.solnelix.bibo.fragment;

import android.app.Activity;

import com.solnelix.bibo.activity.TaskDetail2Activity;

/**
 * Second page of GameExperienceV1Activity: the recharge play tasks (sub type 1), opened in
 * TaskDetail2Activity.
 */
public class GameExperienceChargeFragment extends GameExperienceTaskFragment {

    @Override
    protected String getSubType() {
        return "1";
    }

    @Override
    protected Class<? extends Activity> getDetailActivity() {
        return TaskDetail2Activity.class;
    }
}
