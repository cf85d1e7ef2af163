package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static com.solnelix.bibo.Views.next;
import static com.solnelix.bibo.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Task (ad) points, their withdrawal records and a withdrawal that lowers the balance the server keeps. */
@RunWith(AppTestRunner.class)
public class WithdrawalJobTest {
    private static final String PHONE = "13800000000";

    @Test
    public void withdrawalLowersTheTaskPoints() throws Exception {
        TestUtil.logIn();
        MyPointsActivity points = Robolectric.buildActivity(MyPointsActivity.class).setup().get();
        GameIntegralActivity game = next(points, R.id.relative_2, GameIntegralActivity.class);
        int before = AppTestRunner.wallet(PHONE).get("ad");
        TestUtil.waitFor(() -> text(game, R.id.tv_canWithdrawal).equals(String.valueOf(before)));
        assertTrue(game.findViewById(R.id.tixian).isClickable());

        click(game.findViewById(R.id.tixian));
        ActivityController<WithdraIntegActivity> listController =
                Robolectric.buildActivity(WithdraIntegActivity.class, shadowOf(game).getNextStartedActivity()).setup();
        WithdraIntegActivity list = listController.get();
        TestUtil.waitFor(() -> text(list, R.id.tv_canUse).equals(String.valueOf(before)));

        click(list.findViewById(R.id.btn_desc));
        TestUtil.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView explain = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_withdrawabls_text);
        assertTrue(explain.getText().toString().startsWith("完成实名认证后可提现"));

        WithdrawalActivity form = next(list, R.id.tv_TX, WithdrawalActivity.class);
        TestUtil.waitFor(() -> text(form, R.id.account).equals(PHONE));
        ((EditText) form.findViewById(R.id.edit_money)).setText("20");
        click(form.findViewById(R.id.tv_login));
        TestUtil.waitFor(form::isFinishing);
        assertEquals("提现申请已提交，实际到账19", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 20, (int) AppTestRunner.wallet(PHONE).get("ad"));

        listController.pause().resume();
        TestUtil.waitFor(() -> text(list, R.id.tv_canUse).equals(String.valueOf(before - 20)));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.text(rows).contains("金额：20"));
        String row = Views.text(rows.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(row, row.contains("金额：20") && row.contains("手续费：1"));

        // the task points' records list the withdrawal
        GameIntegralActivity again = next(points, R.id.relative_2, GameIntegralActivity.class);
        View records = again.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.text(records).contains("提现到支付宝 " + PHONE));
        assertTrue(Views.text(records), Views.text(records).contains("提现\n-20\n"));
    }

    @Test
    public void emptyOrTooLargeAmountIsRefused() throws Exception {
        TestUtil.logIn();
        WithdrawalActivity form = Robolectric.buildActivity(WithdrawalActivity.class,
                WithdrawalActivity.newIntent(RuntimeEnvironment.getApplication(), "ad")).setup().get();
        click(form.findViewById(R.id.tv_login));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_money)).setText("100000");
        click(form.findViewById(R.id.tv_login));
        TestUtil.waitFor(() -> "可提现积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }

    /** An amount too long for an int is refused with a message instead of crashing the form. */
    @Test
    public void amountBeyondAnIntIsRefused() throws Exception {
        TestUtil.logIn();
        WithdrawalActivity form = Robolectric.buildActivity(WithdrawalActivity.class,
                WithdrawalActivity.newIntent(RuntimeEnvironment.getApplication(), "ad")).setup().get();
        ((EditText) form.findViewById(R.id.edit_money)).setText("10000000000");
        click(form.findViewById(R.id.tv_login));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
