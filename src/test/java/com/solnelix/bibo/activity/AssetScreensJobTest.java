package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.Views;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The asset, transfer, buy, entrust, pool and shop-centre screens (and the orphan points screens) do what their code does. */
@RunWith(AppTestRunner.class)
public class AssetScreensJobTest {
    private static <T extends Activity> T build(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T extends Activity> T open(Class<T> expected, Activity from, View clicked) {
        click(clicked);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.titleBar_tv_title)).getText().toString();
    }

    private static View row(Activity activity, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Test
    public void screensOpenWithWhatTheirCodeSets() {
        AssetActivity asset = build(AssetActivity.class);
        assertEquals("我的资产", title(asset));
        click(asset.findViewById(R.id.titleBar_iv_left));
        assertTrue(asset.isFinishing());
        TransferActivity transfer = build(TransferActivity.class);
        assertEquals("提币", title(transfer));
        assertNotNull(row(transfer, 4));

        BuyActivity buy = build(BuyActivity.class);
        assertEquals(buy.getString(R.string.BUY), title(buy));
        TransRecordsActivity records = open(TransRecordsActivity.class, buy, buy.findViewById(R.id.record));
        assertEquals(buy.getString(R.string.TRANS_RECORD), title(records));

        IntegralPoolActivity pool = build(IntegralPoolActivity.class);
        assertEquals(pool.getString(R.string.INTERAL_POOL), title(pool));
        click(pool.findViewById(R.id.layout_chenjiao));
        assertEquals(View.GONE, pool.findViewById(R.id.tv_hint1).getVisibility());
        assertEquals(View.VISIBLE, pool.findViewById(R.id.tv_hint2).getVisibility());

        EntrustActivity entrust = build(EntrustActivity.class);
        assertEquals(entrust.getString(R.string.ENTRUST_TITLE), title(entrust));
        click(row(entrust, 3).findViewById(R.id.btn_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(Views.find(dialog.getWindow().getDecorView(), entrust.getString(R.string.ENTRUST_DIALOG_HINT)));
        click(dialog.findViewById(R.id.tv_enter));
        assertFalse(dialog.isShowing());
        open(AddrDataListActivity.class, entrust, row(entrust, 0));
        OldEntrustActivity old = open(OldEntrustActivity.class, entrust, entrust.findViewById(R.id.titleBar_tv_right));
        assertEquals(old.getString(R.string.OLDENTRUST_TITLE), title(old));
        assertEquals(View.GONE, row(old, 3).findViewById(R.id.btn_delete).getVisibility());

        ShopCenterActivity shop = build(ShopCenterActivity.class);
        assertEquals(shop.getString(R.string.SHOP_CENTER), title(shop));
        assertTrue(shop.findViewById(R.id.tv_all).isSelected());
        click(shop.findViewById(R.id.tv_goods));
        assertTrue(shop.findViewById(R.id.tv_goods).isSelected());
        assertFalse(shop.findViewById(R.id.tv_all).isSelected());

        assertEquals(asset.getString(R.string.CREDIT_TRANS), title(build(CreditTransaActivity.class)));

        // the orphan points screens open the withdrawal list with no point type
        AdverIntegralActivity adver = build(AdverIntegralActivity.class);
        assertEquals(adver.getString(R.string.ADVER_POINTS), title(adver));
        click(adver.findViewById(R.id.tixian));
        assertNull(shadowOf(adver).getNextStartedActivity().getStringExtra("key"));
        BountyIntegralActivity bounty = build(BountyIntegralActivity.class);
        assertEquals(bounty.getString(R.string.BOUNTY_POINTS), title(bounty));
        open(WithdraIntegActivity.class, bounty, bounty.findViewById(R.id.tixian));
    }
}
