package com.solnelix.bibo.activity;

import static com.solnelix.bibo.TestUtil.click;
import static com.solnelix.bibo.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.fragment.PointDealFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Points are bought from an offer, paid with a transfer picture, confirmed by the seller and recorded. */
@RunWith(AppTestRunner.class)
public class PointTradingJobTest {
    private static final String BUYER = "13800000000";
    private static final String SELLER = "13900000000";

    private static <T extends Activity> T open(Class<T> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void confirmPopup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView().findViewById(R.id.btn_confirm));
    }

    /** The first row of a list, once it shows the text (until the reply comes, the list holds just its header and footer). */
    private static View firstRow(RecyclerView list, String text) throws Exception {
        TestUtil.waitFor(() -> Views.text(list).contains(text));
        return list.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void buyOfferedPointsPayAndHaveThemConfirmed() throws Exception {
        TestUtil.logIn();
        int bountyBefore = AppTestRunner.wallet(BUYER).get("bounty");
        int frozenBefore = AppTestRunner.wallet(SELLER).get("frozen");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PointDealFragment.newInstance(PointDealFragment.DEAL_TYPE_SELL)).commitNow();
        View offer = firstRow(host.findViewById(R.id.lRecyclerView), "积分商人");
        String shown = Views.text(offer);
        assertTrue(shown, shown.contains("积分商人") && shown.contains("ID: 10002") && shown.contains("300"));
        click(offer.findViewById(R.id.tv_deal));
        confirmPopup();
        TestUtil.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // the taken offer was the only one: the reloaded list is empty and shows its tip
        TestUtil.waitFor(() -> host.findViewById(R.id.ll_no_tip).getVisibility() == View.VISIBLE);

        ActivityController<ScoreTransationOrderActivity> orderController = Robolectric.buildActivity(
                ScoreTransationOrderActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ScoreTransationOrderActivity order = orderController.get();
        TestUtil.waitFor(() -> text(order, R.id.tv_status).equals("等待买家付款"));
        assertEquals("买入", text(order, R.id.tv_operator));
        assertEquals("积分商人", text(order, R.id.tv_name));
        assertEquals(SELLER, text(order, R.id.tv_alipay));
        click(order.findViewById(R.id.btn_contact));
        KeHuActivity service = open(KeHuActivity.class, shadowOf(order).getNextStartedActivity());
        TestUtil.waitFor(() -> Views.find(service.findViewById(R.id.ll_qq), "800012345") != null);

        // the seller's order list has the taken order, with nothing for the seller to do yet
        TestUtil.logIn(SELLER, "654321");
        PointOrderActivity orders = Robolectric.buildActivity(PointOrderActivity.class).setup().get();
        LRecyclerView mine = orders.findViewById(R.id.lRecyclerView);
        assertEquals(View.GONE, firstRow(mine, "300").findViewById(R.id.tv_upload_have_people).getVisibility());
        TestUtil.logIn();

        // the transfer picture is picked from a gallery, uploaded to OSS and handed to the order
        click(order.findViewById(R.id.btn_picImg));
        Intent uploadIntent = shadowOf(order).getNextStartedActivity();
        String orderId = uploadIntent.getStringExtra("orderId");
        UploadTransationImgActivity upload = open(UploadTransationImgActivity.class, uploadIntent);
        click(upload.findViewById(R.id.btn_submit));
        assertEquals("请选择图片后提交", ShadowToast.getTextOfLatestToast());
        click(upload.findViewById(R.id.btn_upload));
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TestUtil.galleryImage("transfer.png")));
        click(upload.findViewById(R.id.btn_submit));
        TestUtil.waitFor(upload::isFinishing);
        assertEquals("上传成功，等待卖家确认", ShadowToast.getTextOfLatestToast());
        orderController.pause().resume();
        TestUtil.waitFor(() -> text(order, R.id.tv_status).equals("等待卖家确认"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.iv_image).getVisibility());

        // the seller confirms from the refreshed order list; the buyer's bounty points grow by what the seller had frozen
        TestUtil.logIn(SELLER, "654321");
        mine.forceToRefresh();
        TestUtil.waitFor(() -> Views.find(mine, "确认交易") != null);
        click(Views.find(mine, "确认交易"));
        TestUtil.waitFor(() -> "交易完成".equals(ShadowToast.getTextOfLatestToast()));
        // (a review of another task may credit the buyer's bounty points as well)
        assertTrue(AppTestRunner.wallet(BUYER).get("bounty") >= bountyBefore + 300);
        assertEquals(frozenBefore - 300, (int) AppTestRunner.wallet(SELLER).get("frozen"));

        TestUtil.logIn();
        TradingSuccessActivity success = open(TradingSuccessActivity.class,
                TradingSuccessActivity.newIntent(RuntimeEnvironment.getApplication(), orderId));
        TestUtil.waitFor(() -> text(success, R.id.tv_rightName).equals("演示用户"));
        assertEquals("积分商人", text(success, R.id.tv_leftName));
        click(success.findViewById(R.id.btn_back));
        DealRecordActivity records = open(DealRecordActivity.class, shadowOf(success).getNextStartedActivity());
        String record = Views.text(firstRow(records.findViewById(R.id.lRecyclerView), "积分商人"));
        assertTrue(record, record.contains("买入") && record.contains("积分商人 (ID: 10002)") && record.contains("300"));
        // the end of the list asks for the next page, which is empty: no row comes twice
        LRecyclerView rows = records.findViewById(R.id.lRecyclerView);
        int count = rows.getAdapter().getItemCount();
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        TestUtil.letRepliesArrive();
        assertEquals(count, rows.getAdapter().getItemCount());
    }

    @Test
    public void placeASellOfferAndCancelIt() throws Exception {
        TestUtil.logIn();
        int frozenBefore = AppTestRunner.wallet(BUYER).get("frozen");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointDealActivity.class)
                .putExtra(PointDealActivity.KEY_DEAL_TYPE, PointDealActivity.VALUE_DEAL_TYPE_SELL);
        PointDealActivity deal = Robolectric.buildActivity(PointDealActivity.class, intent).setup().get();
        assertEquals("卖出积分", text(deal, R.id.tv_title1));
        click(deal.findViewById(R.id.tv_submit));
        assertEquals("请输入积分数", ShadowToast.getTextOfLatestToast());
        ((EditText) deal.findViewById(R.id.et_content)).setText("50");
        click(deal.findViewById(R.id.tv_submit));
        TestUtil.waitFor(deal::isFinishing);
        assertEquals("挂单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(frozenBefore + 50, (int) AppTestRunner.wallet(BUYER).get("frozen"));

        ScoreTransationOrderActivity order = open(ScoreTransationOrderActivity.class, shadowOf(deal).getNextStartedActivity());
        TestUtil.waitFor(() -> text(order, R.id.tv_status).equals("等待接单"));
        assertEquals("卖出", text(order, R.id.tv_operator));
        assertEquals("50", text(order, R.id.tv_amount));
        click(order.findViewById(R.id.btn_canleOrder));
        confirmPopup();
        TestUtil.waitFor(() -> order.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals("交易已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(frozenBefore, (int) AppTestRunner.wallet(BUYER).get("frozen"));
    }
}
