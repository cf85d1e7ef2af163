package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.DocumentsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import com.solnelix.bibo.bean.TaskStepBean;
import com.solnelix.bibo.fragment.FragmentTaskDesp;
import com.solnelix.bibo.fragment.FragmentTaskImg;
import com.solnelix.bibo.fragment.FragmentTaskLink;
import com.solnelix.bibo.fragment.FragmentTaskText;
import com.solnelix.bibo.fragment.JZMMyTaskFragment;
import com.solnelix.bibo.fragment.JZMTaskFragment;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A JZM task is listed, taken, its steps done (the image goes up as base64), submitted, and shown under my tasks. */
@RunWith(AppTestRunner.class)
public class JZMTaskJobTest {
    @Test
    public void takeDoSubmitAndSeeOrder() throws Exception {
        TestUtil.logIn();
        ActivityController<BountyTaskV3Activity> controller = Robolectric.buildActivity(BountyTaskV3Activity.class).setup();
        BountyTaskV3Activity hub = controller.get();
        RecyclerView list = find(hub.getSupportFragmentManager(), JZMTaskFragment.class).getView().findViewById(R.id.rv_task);
        TestUtil.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        String row = Views.text(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(row, row.contains("转发文章到朋友圈") && row.contains("3.0") && row.contains("24小时审核"));

        Views.click(list.findViewHolderForAdapterPosition(0).itemView);
        BountyTaskExplainV3Activity explain = Robolectric.buildActivity(BountyTaskExplainV3Activity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        View apply = explain.findViewById(R.id.btn_apply);
        RecyclerView steps = explain.findViewById(R.id.rv_taskStep);
        // (the button is enabled in the layout already; the detail's reply shows the review time)
        TestUtil.waitFor(() -> apply.isEnabled() && steps.getAdapter() != null && Views.find(explain.findViewById(R.id.tv_checkTime), "24小时审核") != null);
        Views.click(apply);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] next = new Intent[1];
        TestUtil.waitFor(() -> (next[0] = shadowOf(explain).getNextStartedActivity()) != null);

        // the four steps: read, open the link, type the nickname, upload a screenshot from the gallery
        MDoTaskActivity doTask = Robolectric.buildActivity(MDoTaskActivity.class, next[0]).setup().get();
        FragmentManager pages = doTask.getSupportFragmentManager();
        RecyclerView pictures = find(pages, FragmentTaskDesp.class).getView().findViewById(R.id.rv_imgs);
        Views.click(pictures.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(ShowBigImgActivity.class.getName(), shadowOf(doTask).getNextStartedActivity().getComponent().getClassName());
        // with no app on the device to open the step's link, its button does nothing
        shadowOf(doTask.getApplication()).checkActivities(true);
        Views.click(find(pages, FragmentTaskLink.class).getView().findViewById(R.id.btn_openLink));
        shadowOf(doTask.getApplication()).checkActivities(false);
        ((EditText) find(pages, FragmentTaskText.class).getView().findViewById(R.id.et_task)).setText("小明");
        FragmentTaskImg img = find(pages, FragmentTaskImg.class);
        RecyclerView tiles = img.getView().findViewById(R.id.rv_addImags);
        for (int n = 1; n <= 2; n++) {
            int count = n;
            Views.click(tiles.findViewHolderForAdapterPosition(n - 1).itemView); // the add tile, last
            ShadowActivity.IntentForResult pick = shadowOf(doTask).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(doTask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(TestUtil.galleryImage("shot" + n + ".png")));
            TestUtil.waitFor(() -> img.getUploadImgs().size() == count && tiles.getAdapter().getItemCount() == count + 1);
        }
        // a picture's 删除 takes it off again; the add tile shows none
        assertNull(Views.find(tiles.findViewHolderForAdapterPosition(2).itemView, "删除"));
        Views.click(Views.find(tiles.findViewHolderForAdapterPosition(0).itemView, "删除"));
        TestUtil.waitFor(() -> img.getUploadImgs().size() == 1 && tiles.getAdapter().getItemCount() == 2);
        // a screenshot from Downloads, whose document id is "raw:" and the file's path
        TestUtil.galleryImage("shot3.png");
        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        shadowOf(doTask.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        Views.click(tiles.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(doTask).receiveResult(shadowOf(doTask).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri(downloads, "raw:" + new File(doTask.getCacheDir(), "shot3.png").getPath())));
        TestUtil.waitFor(() -> img.getUploadImgs().size() == 2 && tiles.getAdapter().getItemCount() == 3);

        ((android.support.v4.view.ViewPager) doTask.findViewById(R.id.vp_task)).setCurrentItem(3);
        Views.click(doTask.findViewById(R.id.btn_taskSumbit));
        TestUtil.waitFor(doTask::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(doTask).getResultCode());

        controller.pause().resume(); // back on the hub from the task screens
        Views.click(Views.find(hub.findViewById(R.id.task_tablayout), "我的任务"));
        View mine = find(hub.getSupportFragmentManager(), JZMMyTaskFragment.class).getView();
        RecyclerView orders = mine.findViewById(R.id.rv_jzm_order);
        // (the list loaded once already when the hub opened: wait for the reload's state)
        TestUtil.waitFor(() -> Views.text(orders).contains("审核中"));
        row = Views.text(orders.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(row, row.contains("转发文章到朋友圈") && row.contains("审核中"));
    }

    @Test
    public void submitShownOnLastPageWhenAStepHasNoPage() {
        // a step of a type the app has no page for (2) gives two pages for three steps
        List<TaskStepBean> steps = new ArrayList<>();
        for (int type : new int[] {0, 2, 3}) {
            TaskStepBean step = new TaskStepBean();
            step.setTask_step_no(steps.size());
            step.setTask_step_type(type);
            steps.add(step);
        }
        MDoTaskActivity doTask = Robolectric.buildActivity(MDoTaskActivity.class,
                MDoTaskActivity.newIntent(RuntimeEnvironment.getApplication(), "", "1", 1, steps)).setup().get();
        ((android.support.v4.view.ViewPager) doTask.findViewById(R.id.vp_task)).setCurrentItem(1);
        assertEquals(View.VISIBLE, doTask.findViewById(R.id.btn_taskSumbit).getVisibility());
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}
