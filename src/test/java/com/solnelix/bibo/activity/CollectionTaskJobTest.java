package com.solnelix.bibo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.solnelix.bibo.AppTestRunner;
import com.solnelix.bibo.R;
import com.solnelix.bibo.TestUtil;
import com.solnelix.bibo.Views;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Rob the collection task, pick a category and a type, publish a photo (through OSS), and find it under "my tasks". */
@RunWith(AppTestRunner.class)
public class CollectionTaskJobTest {
    @Test
    public void robPublishAPhotoAndSeeIt() throws Exception {
        TestUtil.logIn();
        BountyHunterActivity hunter = Robolectric.buildActivity(BountyHunterActivity.class).setup().get();
        TextView rob = hunter.findViewById(R.id.btn_getTask);
        TestUtil.waitFor(() -> ((TextView) hunter.findViewById(R.id.collection_task_text)).getText().toString().contains("审核通过后获得20积分"));
        assertEquals("抢任务", rob.getText().toString());
        Views.click(rob);
        TestUtil.waitFor(() -> shadowOf(hunter).peekNextStartedActivity() != null);

        GetTaskCollectionInfoActivity info = Robolectric.buildActivity(GetTaskCollectionInfoActivity.class,
                shadowOf(hunter).getNextStartedActivity()).setup().get();
        RecyclerView tips = info.findViewById(R.id.rv_tip);
        TestUtil.waitFor(() -> Views.find(tips, "风景") != null);
        Views.click(Views.find(tips, "风景"));
        Views.click(Views.find(info.findViewById(R.id.rv_type), "图片"));
        Views.click(info.findViewById(R.id.btn_submit));
        Intent toPhoto = shadowOf(info).getNextStartedActivity();

        // the photo comes from the picker as a content uri whose file the app reads and compresses
        CollectTaskPhotoOnlyActivity photo = Robolectric.buildActivity(CollectTaskPhotoOnlyActivity.class, toPhoto).setup().get();
        assertEquals("风景", ((TextView) photo.findViewById(R.id.titleBar_tv_title)).getText().toString());
        Views.click(photo.findViewById(R.id.iv_photo));
        Intent picker = shadowOf(photo).getNextStartedActivity();
        Uri uri = TestUtil.galleryImage("view.png");
        shadowOf(photo).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        Views.click(photo.findViewById(R.id.titleBar_tv_right));
        TestUtil.waitFor(() -> "发表成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());

        // my tasks: nothing left in progress (its reply comes before the tab is changed: replies are applied as they come)
        ActivityController<MineCollectionTaskActivity> mine = Robolectric.buildActivity(MineCollectionTaskActivity.class).create();
        View none = mine.get().findViewById(R.id.ll_no_tip);
        TestUtil.waitFor(() -> none.getVisibility() == View.VISIBLE);
        Views.click(mine.get().findViewById(R.id.tv_not_review));
        RecyclerView rows = mine.start().resume().visible().get().findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.text(rows).contains("采集任务·风景"));
        String row = Views.text(rows.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(row, row.contains("采集任务·风景\n20积分") && row.contains("待审核"));
    }

    /** A robbed task left before publishing is continued from "my tasks" (the info screen with its id); an article goes as text. */
    @Test
    public void continueARobbedTaskWithText() throws Exception {
        TestUtil.logIn();
        ActivityController<BountyHunterActivity> hunter = Robolectric.buildActivity(BountyHunterActivity.class).setup();
        TextView rob = hunter.get().findViewById(R.id.btn_getTask);
        TestUtil.waitFor(() -> ((TextView) hunter.get().findViewById(R.id.collection_task_text)).getText().toString().startsWith("采集悬赏"));
        assertTrue(rob.isEnabled());
        Views.click(rob);
        TestUtil.waitFor(() -> shadowOf(hunter.get()).getNextStartedActivity() != null);
        hunter.pause().resume();
        TestUtil.waitFor(() -> "您已经抢过任务了".contentEquals(rob.getText()) && !rob.isEnabled());

        MineCollectionTaskActivity mine = Robolectric.buildActivity(MineCollectionTaskActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recyclerView);
        TestUtil.waitFor(() -> Views.text(rows).contains("进行中"));
        Views.click(rows.findViewHolderForAdapterPosition(1).itemView);
        GetTaskCollectionInfoActivity info = Robolectric.buildActivity(GetTaskCollectionInfoActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        RecyclerView tips = info.findViewById(R.id.rv_tip);
        TestUtil.waitFor(() -> Views.find(tips, "美食") != null);
        Views.click(Views.find(tips, "美食"));
        Views.click(Views.find(info.findViewById(R.id.rv_type), "文章"));
        Views.click(info.findViewById(R.id.btn_submit));

        CollectTaskTextActivity text = Robolectric.buildActivity(CollectTaskTextActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        Views.click(text.findViewById(R.id.titleBar_tv_right));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) text.findViewById(R.id.et_content)).setText("家常红烧肉的做法");
        Views.click(text.findViewById(R.id.titleBar_tv_right));
        TestUtil.waitFor(() -> "发表成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
    }
}
