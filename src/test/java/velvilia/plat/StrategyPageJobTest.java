package velvilia.plat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import velvilia.plat.lib.R;
import velvilia.plat.lib.VelviliaFmtActivityDeep;
import velvilia.plat.lib.VelviliaFmtActivityInstall;

/** The strategy page of an ad's deep step: its guide page and the ad it leads to. */
@RunWith(AppTestRunner.class)
public class StrategyPageJobTest {

    @Test
    public void stepOpensItsGuideAndLeadsToTheAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity detail = Robolectric.buildActivity(VelviliaFmtActivityInstall.class,
                new Intent(app, VelviliaFmtActivityInstall.class).putExtra("ads", AdDetailJobTest.listRow(101))).setup().get();
        View detailPage = detail.getWindow().getDecorView();
        TestUtil.waitFor(() -> Views.find(detailPage, "查看详情") != null);
        Views.click(Views.find(detailPage, "查看详情"));
        Intent step = shadowOf(detail).getNextStartedActivity();

        Activity activity = Robolectric.buildActivity(VelviliaFmtActivityDeep.class, step).setup().get();
        View page = activity.getWindow().getDecorView();
        TestUtil.waitFor(() -> Views.find(page, "去完成") != null);
        assertEquals("返回\n攻略\n去完成\n记账助手\n一款简洁的记账工具\n", Views.text(page));
        WebView web = activity.findViewById(R.id.velvilia_webview);
        assertEquals(System.getProperty("velvilia.server.url") + "/mj/view/401", shadowOf(web).getLastLoadedUrl());

        Views.click(Views.find(page, "去完成"));
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelviliaFmtActivityInstall.class.getName(), ad.getComponent().getClassName());
        assertEquals(101, ((AdItem) ad.getParcelableExtra("ads")).id);
    }
}
