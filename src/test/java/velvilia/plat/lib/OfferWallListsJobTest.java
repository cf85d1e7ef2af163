package velvilia.plat.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import java.util.concurrent.TimeUnit;
import velvilia.plat.AdDetailJobTest;
import velvilia.plat.AdItem;
import velvilia.plat.CheckItem;
import velvilia.plat.LocalService;

/** The offer wall's lists, hosted as the README shows, filled from the offer-wall server; a row opens its detail page. */
@RunWith(com.solnelix.bibo.AppTestRunner.class)
public class OfferWallListsJobTest {
    /** A caller's page that hosts a list fragment as its child (AdListFragment and AdsListFragment load only so). */
    public static class HostFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(getActivity());
            frame.setId(R.id.velvilia_fragment_container);
            return frame;
        }
    }

    private FragmentActivity activity;

    private ListView hostInParent(Fragment list) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HostFragment host = new HostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        host.getChildFragmentManager().beginTransaction().add(R.id.velvilia_fragment_container, list).commitNow();
        return (ListView) list.getView().findViewById(android.R.id.list);
    }

    private ListView hostInActivity(Fragment list, int listId) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return (ListView) list.getView().findViewById(listId);
    }

    private static String shown(ListView list) throws Exception {
        TestUtil.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        return Views.text(list).replaceAll("\n+", "\n");
    }

    @Test
    public void adListWithBanners() throws Exception {
        ListView list = hostInParent(AdListFragment.newInstance());
        String rows = shown(list);
        // (the weather app's award is taken already when the ad detail test ran before)
        assertTrue(rows, rows.matches("天气日历\n下载试玩2分钟得1元\n\\+1\n(已领取\n)?记账助手\n下载并试玩3分钟，立得1.5元\n\\+[0-9.]+\n新闻快读\n(?s).*"));
        assertEquals(2, ((ViewPager) list.findViewById(R.id.velvilia_cpl_pic_pager)).getAdapter().getCount());
        // the banner row is no ad: a tap on it opens nothing
        shadowOf(list).performItemClick(0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(list).performItemClick(2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelviliaFmtActivityInstall.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ((AdItem) detail.getParcelableExtra("ads")).id);
    }

    @Test
    public void browseAdsAndViewTimer() throws Exception {
        ListView list = hostInActivity(AdListFragment2.newInstance(), android.R.id.list);
        String rows = shown(list);
        assertTrue(rows, rows.contains("春季新品\n浏览活动页5秒得0.1元\n+0.1\n家电节\n浏览活动页10秒得0.2元\n+0.2"));
        shadowOf(list).performItemClick(0);
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(301, ((AdItem) view.getParcelableExtra("ads")).id);
        assertEquals(5, view.getIntExtra("time", 0));

        // the page counts its 5 seconds while in front, then the server awards the viewing
        ShadowToast.reset();
        Robolectric.buildActivity(VelviliaFmtActivityView.class, view).setup();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestUtil.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("浏览完成，获得0.1元奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myCplList() throws Exception {
        ListView list = hostInParent(AdsListFragment.newInstance());
        String rows = shown(list);
        // tag, players, total award and the award earned so far (other tests may have added to it)
        assertTrue(rows, rows.matches("仙侠传奇\n参与中\n已有800人达成\n总奖励20\n[0-9.]+\n"));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelviliaFmtActivityCPL.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, ((AdItem) detail.getParcelableExtra("ads")).id);
    }

    @Test
    public void checkInList() throws Exception {
        PackageInfo news = new PackageInfo();
        news.packageName = "com.example.news";
        news.applicationInfo = new ApplicationInfo();
        news.applicationInfo.packageName = news.packageName;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(news);
        ComponentName main = new ComponentName(news.packageName, "com.example.news.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        ListView list = hostInActivity(CheckListFragment.newInstance(false, false), R.id.velvilia_checklist);
        String rows = shown(list);
        // only the ads whose app is on the device, with their current award (other tests may have moved it on)
        assertTrue(rows, rows.matches("新闻快读\n每日签到试玩1分钟\n\\+[0-9.]+\n剩余2次\n"));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelviliaFmtActivityInstall.class.getName(), detail.getComponent().getClassName());
        assertEquals(103, ((AdItem) detail.getParcelableExtra("ads")).id);

        // the row's button starts today's check-in: the server lets the app open, and LocalService counts its time
        Views.click(list.getChildAt(0).findViewById(R.id.velvilia_status));
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.example.news", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        Intent count = shadowOf(activity).getNextStartedService();
        assertEquals("velvilia.plat.intent.action.COUNTTIMER", count.getAction());
        assertEquals(103, count.getLongExtra("aid", 0));

        // after the check-in's 60 s in front the server awards today's step, and the row counts one check-in fewer
        Robolectric.buildService(LocalService.class, count).create().startCommand(0, 1);
        AdDetailJobTest.useFor(RuntimeEnvironment.getApplication(), "com.example.news", 60);
        TestUtil.waitFor(() -> shown(list).contains("剩余1次"));
    }

    @Test
    public void deepTaskList() throws Exception {
        ListView list = hostInActivity(DeepListFragment.newInstance(), android.R.id.list);
        String rows = shown(list);
        // the first task may be under review already when the deep-task tests ran before
        assertTrue(rows, rows.matches("记账助手：记一笔账\n在应用里记一笔账并截图\n\\+2\n(审核中\n)?仙侠传奇：达到10级\n角色达到10级即可领取\n\\+3\n"));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VelviliaFmtActivityDeep.class.getName(), detail.getComponent().getClassName());
        assertEquals(401, ((CheckItem) detail.getParcelableExtra("dps")).id);
    }
}
