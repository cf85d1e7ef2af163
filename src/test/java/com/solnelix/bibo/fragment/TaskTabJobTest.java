package com.solnelix.bibo.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.activity.AdvertisingMatrixActivity;
import com.solnelix.bibo.activity.GameExperienceV1Activity;
import com.solnelix.bibo.activity.MainActivity;
import com.solnelix.bibo.activity.XSTaskActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The task tab's tiles open the bounty-task hub, the game tasks and the ad tasks. */
@RunWith(AppTestRunner.class)
public class TaskTabJobTest {
    @Test
    public void tilesOpenTaskScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Views.click(main.findViewById(R.id.tab_task));
        View tab = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment) tab = f.getView();
        }
        assertEquals(View.VISIBLE, tab.getVisibility());

        Views.click(tab.findViewById(R.id.image_1));
        assertEquals(GameExperienceV1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Views.click(tab.findViewById(R.id.image_2));
        assertEquals(AdvertisingMatrixActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Views.click(tab.findViewById(R.id.ll_xs_task));
        Intent started = shadowOf(main).getNextStartedActivity();
        XSTaskActivity hub = Robolectric.buildActivity(XSTaskActivity.class, started).setup().get();
        assertEquals("快速悬赏\n高佣悬赏\n", Views.text(hub.findViewById(R.id.xs_task_tablayout)));
    }
}
