package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.fragment.GameExperienceChargeFragment;
import com.solnelix.bibo.fragment.GameExperienceNormalFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The home tab's first icon opens the game experience; each page lists its play tasks and opens their detail. */
@RunWith(AppTestRunner.class)
public class GameExperienceJobTest {
    @Test
    public void listsPlayAndRechargeTasks() throws Exception {
        TestUtil.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup functions = main.findViewById(R.id.ll_item_function);
        Views.click(functions.getChildAt(0).findViewById(R.id.iv_function));
        GameExperienceV1Activity games = Robolectric.buildActivity(GameExperienceV1Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // the first page lists the play tasks (sub type 2), the second the recharge tasks (sub type 1)
        String rows = open(games, GameExperienceNormalFragment.class, TryDetailActivity.class, "101");
        assertTrue(rows, rows.contains("三国志·战略版 试玩\n注册并达到10级\n80") && !rows.contains("江湖英雄"));
        rows = open(games, GameExperienceChargeFragment.class, TaskDetail2Activity.class, "103");
        assertTrue(rows, rows.contains("江湖英雄 充值任务\n充值30元返积分\n300") && !rows.contains("三国志"));
    }

    /** Opens the first row of the page's list (the screen and task id it starts); returns the list's texts. */
    private static String open(GameExperienceV1Activity games, Class<? extends Fragment> page, Class<?> screen, String id) throws Exception {
        RecyclerView list = null;
        for (Fragment f : games.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) list = f.getView().findViewById(R.id.lRecyclerView);
        }
        RecyclerView rows = list;
        // (before the reply, position 1 is the list's footer)
        TestUtil.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null
                && rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.task_name) != null);
        Views.click(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent detail = shadowOf(games).getNextStartedActivity();
        assertEquals(screen.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("key_task_id"));
        return Views.text(rows);
    }
}
