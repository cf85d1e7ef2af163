package velvilia.plat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.solnelix.bibo.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import velvilia.plat.lib.R;
import velvilia.plat.lib.VelviliaFmtActivityHtml;
import velvilia.plat.util.VelviliaUtil;

/** The offer wall's web page (the help page of the ad list): its address, its links and the script bridge "Methods". */
@RunWith(AppTestRunner.class)
public class OfferWallWebPageJobTest {
    private final String server = System.getProperty("velvilia.server.url");

    @Test
    public void helpPageLoadsKeepsItsLinksAndAnswersItsScript() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VelviliaUtil.getVelviliaConnect(app);
        Activity activity = Robolectric.buildActivity(VelviliaFmtActivityHtml.class,
                new Intent(app, VelviliaFmtActivityHtml.class).putExtra("url", "/mj/help?mk=")).setup().get();
        WebView web = activity.findViewById(R.id.velvilia_web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server + "/mj/help?mk=" + DeviceInfoCollector.getPlatKey() + "&tt="));

        // the offer wall's own pages open inside, other links (an app's package) in the app that takes them
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, server + "/mj/view/301"));
        assertEquals(server + "/mj/view/301", shadowOf(web).getLastLoadedUrl());
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addDataScheme("https");
        DeepTaskJobTest.appFor(app.getPackageManager(), "com.example.browser", https);
        assertTrue(client.shouldOverrideUrlLoading(web, "https://apps.example.com/ledger.apk"));
        assertEquals(Uri.parse("https://apps.example.com/ledger.apk"), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(server + "/mj/view/301", shadowOf(web).getLastLoadedUrl());

        // what the page's script gets from the app
        WebViewFragment.JsBridge methods = (WebViewFragment.JsBridge) shadowOf(web).getJavascriptInterface("Methods");
        assertEquals(app.getPackageName(), methods.packageName());
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, methods.versionName());
        assertEquals(1, methods.methodVersion());
        methods.setClipboard("邀请码", "AB12CD", "邀请码已复制");
        assertEquals("AB12CD", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());
        methods.showError("{\"isok\":false,\"data\":\"{\\\"msg\\\":\\\"活动已结束\\\"}\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }
}
