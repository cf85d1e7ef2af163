package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;
import android.support.v7.app.AlertDialog;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web page loads the given address, keeps http links inside and asks before leaving the app. */
@RunWith(AppTestRunner.class)
public class WebPageJobTest {
    private final String site = System.getProperty("bibo.api.url").replace("/api/", "/");

    @Test
    public void pageLoadsAndLinksStayInside() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoadWebViewActivity.class)
                .putExtra(LoadWebViewActivity.KEY_URL, site + "yunfa/page").putExtra(LoadWebViewActivity.KEY_TITLE, "微米广告联盟");
        LoadWebViewActivity activity = Robolectric.buildActivity(LoadWebViewActivity.class, start).setup().get();
        WebView web = activity.findViewById(R.id.webView1);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(site + "yunfa/page", shadow.getLastLoadedUrl());
        assertEquals("微米广告联盟", ((TextView) activity.findViewById(R.id.titleBar_tv_title)).getText().toString());

        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, site + "yunfa/url"));
        assertEquals(site + "yunfa/url", shadow.getLastLoadedUrl());
        // back walks the page history before it leaves the screen
        shadow.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        WebViewLoadWeb plain = Robolectric.buildActivity(WebViewLoadWeb.class, new Intent(start).setClass(activity, WebViewLoadWeb.class)).setup().get();
        WebView plainWeb = plain.findViewById(R.id.webView);
        assertNull(shadowOf(plainWeb).getLastLoadedUrl());
        plain.findViewById(R.id.btn_start).performClick();
        assertEquals(site + "yunfa/page", shadowOf(plainWeb).getLastLoadedUrl());
    }

    @Test
    public void otherSchemesLeaveOnlyWhenAllowed() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoadWebViewActivity.class)
                .putExtra(LoadWebViewActivity.KEY_URL, site + "yunfa/page");
        LoadWebViewActivity activity = Robolectric.buildActivity(LoadWebViewActivity.class, start).setup().get();
        // an app on the device that opens the page's link
        ComponentName other = new ComponentName("com.example.wallet", "com.example.wallet.Pay");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, filter);

        WebView web = activity.findViewById(R.id.webView1);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertEquals(site + "yunfa/page", shadowOf(web).getLastLoadedUrl());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("alipays://platformapi/startapp"), out.getData());
    }
}
