package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My points, opened from the user centre tab, shows the balances the server keeps and leads to the points of each type. */
@RunWith(AppTestRunner.class)
public class PointsJobTest {
    @Test
    public void myPointsShowsTheServersBalances() throws Exception {
        TestUtil.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_userCenter));
        click(main.findViewById(R.id.my_points));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPointsActivity.class.getName(), opened.getComponent().getClassName());
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class, opened).setup().get();
        // a review may credit the user meanwhile, so the screen is waited on until it shows what the server holds
        TestUtil.waitFor(() -> text(points, R.id.tv_total).equals(held("total")) && text(points, R.id.tv_game).equals(held("commission"))
                && text(points, R.id.tv_ad).equals(held("ad")) && text(points, R.id.tv_bounty).equals(held("bounty")));

        click(points.findViewById(R.id.relative_4));
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_title);
        assertEquals("游戏板块任务及悬赏任务中的各审核并通过的积分。", notice.getText().toString());

        // bounty points cannot be withdrawn: their screen shows what can be used instead
        click(points.findViewById(R.id.relative_3));
        Intent bounty = shadowOf(points).getNextStartedActivity();
        assertEquals("value_point_type_bounty", bounty.getStringExtra("key_point_type"));
        GameIntegralActivity game = Robolectric.buildActivity(GameIntegralActivity.class, bounty).setup().get();
        TestUtil.waitFor(() -> text(game, R.id.tv_canWithdrawal).equals(held("bounty")));
        assertEquals("可用积分", text(game, R.id.tv_canWithdrawal_tip));
        assertEquals(View.GONE, game.findViewById(R.id.tixian).getVisibility());
    }

    /** What the server holds for the demo user: one wallet, or "total" for all of them with the frozen points. */
    private static String held(String wallet) {
        Map<String, Integer> held = AppTestRunner.wallet("13800000000");
        int total = held.get("commission") + held.get("ad") + held.get("bounty") + held.get("frozen");
        return String.valueOf("total".equals(wallet) ? total : held.get(wallet));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
