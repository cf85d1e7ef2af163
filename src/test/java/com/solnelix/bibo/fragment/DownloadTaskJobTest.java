package com.solnelix.bibo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.activity.BountyHunterActivity;
import com.solnelix.bibo.receiver.PackageReceiver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An app-download task is taken, its APK downloaded and installed, and the task submitted. */
@RunWith(AppTestRunner.class)
public class DownloadTaskJobTest {
    @Test
    public void robDownloadInstallSubmit() throws Exception {
        TestUtil.register("13700000026", "123456");
        TestUtil.logIn("13700000026", "123456");
        BountyHunterActivity hunter = Robolectric.buildActivity(BountyHunterActivity.class).setup().get();
        new PackageReceiver().register(hunter); // as MainActivity, under this screen, does
        Views.click(hunter.findViewById(R.id.fl_download));
        RecyclerView list = hunter.findViewById(R.id.vp_content).findViewById(R.id.lRecyclerView);
        TestUtil.waitFor(() -> Views.text(list).contains("下载体验 记账本"));
        assertTrue(Views.text(list).contains("积分：10"));
        TextView action = Views.find(list, "抢任务");

        Views.click(action);
        TestUtil.waitFor(() -> "立即下载".contentEquals(action.getText()));
        assertEquals("任务领取成功", ShadowToast.getTextOfLatestToast());
        Views.click(action);
        TestUtil.waitFor(() -> "去安装".contentEquals(action.getText()));
        assertEquals("下载成功，请点击安装", ShadowToast.getTextOfLatestToast());

        // installing asks first for the right to install apps, in the system's settings
        Views.click(action);
        Views.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(hunter).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(hunter.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(hunter).receiveResult(settings, Activity.RESULT_OK, null);
        Intent installer = shadowOf(hunter).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        hunter.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app301")));
        TestUtil.waitFor(() -> "提交任务".contentEquals(action.getText()));
        assertEquals("安装成功", ShadowToast.getTextOfLatestToast());

        Views.click(action);
        TestUtil.waitFor(() -> "提交成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
    }
}
