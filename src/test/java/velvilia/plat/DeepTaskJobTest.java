package velvilia.plat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import velvilia.plat.lib.R;
import velvilia.plat.lib.VelviliaFmtActivityDeep;
import velvilia.plat.util.VelviliaUtil;

/** The deep-task page: apply, the task's web page, and the screenshots with answers sent for review. */
@RunWith(AppTestRunner.class)
public class DeepTaskJobTest {

    /** The row of the deep-task list as DeepListFragment makes it from the server's list. */
    static CheckItem listRow(long id) throws Exception {
        VelviliaUtil.getVelviliaConnect(RuntimeEnvironment.getApplication());
        JSONArray deeps = new JSONObject(new JSONObject(VelviliaConnect.requestDeepList()).getString("data")).getJSONArray("ptdps");
        for (int i = 0; i < deeps.length(); i++) {
            CheckItem item = new CheckItem(deeps.getJSONObject(i).getJSONObject("deep"));
            if (item.id == id) return item;
        }
        throw new AssertionError("no deep task " + id);
    }

    /** An app on the device that answers the intents of this filter. */
    static void appFor(PackageManager pm, String pkg, IntentFilter filter) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addActivityIfNotPresent(component);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void applyOpenAndUploadScreenshotsWithAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<VelviliaFmtActivityDeep> controller = Robolectric.buildActivity(VelviliaFmtActivityDeep.class,
                new Intent(app, VelviliaFmtActivityDeep.class).putExtra("dps", listRow(401))).setup();
        Activity activity = controller.get();
        View page = activity.getWindow().getDecorView();
        TestUtil.waitFor(() -> Views.find(page, "申请任务") != null);
        WebView web = activity.findViewById(R.id.velvilia_webview);
        assertEquals("<p>打开记账助手，记录一笔支出，截取账单页面上传。</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);

        Views.click(Views.find(page, "申请任务"));
        Thread.sleep(900); // the user reads the question (taps within 800 ms are ignored)
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor(() -> Views.find(page, "立即参与") != null);
        assertTrue(Views.text(page), Views.text(page).matches("(?s).*\n倒计时:(01:00:00|00:59:\\d\\d)\n.*")); // an hour to do the task

        // the task is done on its web page, in the browser
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addDataScheme("http");
        appFor(app.getPackageManager(), "com.example.browser", http);
        Views.click(Views.find(page, "立即参与"));
        assertEquals(Uri.parse(System.getProperty("velvilia.server.url") + "/mj/view/401"), shadowOf(activity).getNextStartedActivity().getData());

        // a screenshot from the gallery and the answer to the task's question go for review
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.addDataType("image/*");
        appFor(app.getPackageManager(), "com.example.gallery", pick);
        Views.click(Views.find(page, "上传截图"));
        ViewGroup cell = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.velvilia_upload_container)).getChildAt(0);
        Views.click(cell.getChildAt(0));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        File shot = new File(app.getFilesDir(), "bill.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals(View.VISIBLE, cell.getChildAt(1).getVisibility());
        Thread.sleep(900);
        Views.click((View) activity.findViewById(R.id.velvilia_btnAction).getParent());
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText answer = (EditText) ((ViewGroup) form.getWindow().findViewById(R.id.velvilia_inputs_layout)).getChildAt(0);
        assertEquals("请输入记账金额", answer.getHint().toString());
        answer.setText("88.5");
        Thread.sleep(900);
        form.getWindow().findViewById(R.id.velvilia_btnaction).performClick();
        TestUtil.waitFor(() -> !AppTestRunner.offerWall.uploads().isEmpty());
        Map<String, String> upload = AppTestRunner.offerWall.uploads().get(0);
        assertEquals("401", upload.get("id"));
        assertEquals("[\"88.5\"]", upload.get("inputs"));
        assertEquals("1", upload.get("_pictures"));

        // back on the task's page, which now waits for the review
        // (the gallery pick, started for a result, stays in the list: wait for the page's own start)
        TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity().getComponent() != null);
        controller.pause().newIntent(shadowOf(activity).getNextStartedActivity()).resume();
        TestUtil.waitFor(() -> Views.find(page, "审核中") != null);
    }
}
