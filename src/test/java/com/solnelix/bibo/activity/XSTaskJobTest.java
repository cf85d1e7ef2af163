package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.fragment.FastXSTaskFragment;
import com.solnelix.bibo.fragment.HighPriceXSTaskFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The bounty-task hub opens the task kinds, the ad-alliance page from the server, and the must-read page. */
@RunWith(AppTestRunner.class)
public class XSTaskJobTest {
    @Test
    public void hubOpensTaskKindsAndOffers() throws Exception {
        TestUtil.logIn();
        XSTaskActivity hub = Robolectric.buildActivity(XSTaskActivity.class).setup().get();
        View fast = null;
        View high = null;
        for (android.support.v4.app.Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof FastXSTaskFragment) fast = f.getView();
            if (f instanceof HighPriceXSTaskFragment) high = f.getView();
        }

        Views.click(fast.findViewById(R.id.rl_hz));
        assertEquals(HZTaskActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        Views.click(fast.findViewById(R.id.rl_mxr));
        assertEquals(BountyTaskV3Activity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // the ad alliance: its address comes from the server, and the page is the server's
        Views.click(fast.findViewById(R.id.rl_ad));
        Intent[] started = new Intent[1];
        TestUtil.waitFor(() -> (started[0] = shadowOf(hub).getNextStartedActivity()) != null);
        LoadWebViewActivity web = Robolectric.buildActivity(LoadWebViewActivity.class, started[0]).setup().get();
        assertEquals("微米广告联盟", ((TextView) web.findViewById(R.id.titleBar_tv_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(System.getProperty("bibo.api.url").replace("/api/", "/yunfa/")));

        Views.click(high.findViewById(R.id.rl_mz));
        assertEquals("版本内测中，敬请期待~", ShadowToast.getTextOfLatestToast());
        Views.click(high.findViewById(R.id.tv_nb_desp));
        MustLookActivity mustLook = Robolectric.buildActivity(MustLookActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Views.click(mustLook.findViewById(R.id.iv_close));
        assertTrue(mustLook.isFinishing());
    }
}
