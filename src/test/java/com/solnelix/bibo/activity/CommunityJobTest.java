package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.mrxmgd.baselib.retrofit.response.BaseDictResponse;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.application.WMApplication;
import com.solnelix.bibo.bean.CurrencyTradingDetailBean;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The forum switches its sections and its "发布" page puts up an order the server keeps. */
@RunWith(AppTestRunner.class)
public class CommunityJobTest {
    @Test
    public void switchSectionsAndPostAnOrder() throws Exception {
        TestUtil.logIn();
        CommunityBBSActivity bbs = Robolectric.buildActivity(CommunityBBSActivity.class).setup().get();
        bbs.findViewById(R.id.layout_chenjiao).performClick();
        assertEquals(View.GONE, bbs.findViewById(R.id.tv_hint1).getVisibility());
        assertEquals(View.VISIBLE, bbs.findViewById(R.id.tv_hint2).getVisibility());
        ShadowLooper.idleMainLooper();
        bbs.findViewById(R.id.add).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(bbs).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), intent.getComponent().getClassName());

        PostActivity post = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        post.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入积分数", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_content)).setText("30");
        post.findViewById(R.id.tv_submit).performClick();
        TestUtil.waitFor(post::isFinishing);
        assertEquals("挂单成功", ShadowToast.getTextOfLatestToast());

        WMApplication app = (WMApplication) RuntimeEnvironment.getApplication();
        CurrencyTradingDetailBean order = app.mCommAPI.getTradingDetail(new HashMap<>()).execute().body().getResult();
        assertEquals("30", order.getAmount());
        assertEquals("买入", order.getTrad_symbol());
        // the order is taken down again, so the user's trading state is as the seed data has it
        assertEquals(1, app.mCommAPI.dealModify(order.getId(), "cancel", null).execute().body().getErrno());
    }
}
