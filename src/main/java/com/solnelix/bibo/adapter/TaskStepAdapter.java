/*
 * Binds a task's steps as a multi-type list in which each step shows its step label and
 * description, and the step's item type picks its layout and extra content. Types 0 and 4 show a
 * horizontal strip of images, and tapping one opens a full-screen viewer at that index. Type 3
 * shows example text, and type 1 gets only the common fields. The hosting activity is kept to
 * build layout managers and start the viewer.
 */
package com.solnelix.bibo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelix.bibo.R;
import com.solnelix.bibo.activity.ShowBigImgActivity;
import com.solnelix.bibo.bean.TaskStepBean;

import java.util.ArrayList;
import java.util.List;

public class TaskStepAdapter extends BaseMultiItemQuickAdapter<TaskStepBean, BaseViewHolder> {
    private Activity activity;

    /**
     * data.size() is read straight away, so the constructor needs a non-null list.
     */
    public TaskStepAdapter(@Nullable List<TaskStepBean> data, Activity context) {
        super(data);
        this.activity = context;
        // register only the layouts for item types present in the data
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == 0) {
                addItemType(0, R.layout.item_taskstep_desp);
            }
            if (data.get(i).getItemType() == 1) {
                addItemType(1, R.layout.item_taskstep_link);
            }
            if (data.get(i).getItemType() == 3) {
                addItemType(3, R.layout.item_taskstep_text);
            }
            if (data.get(i).getItemType() == 4) {
                addItemType(4, R.layout.item_taskstep_img);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskStepBean item) {
        // Step numbers become labels through int2Step, so a task_step_no of 2 gives "第三步".
        helper.setText(R.id.tv_stepIndex, int2Step(item.getTask_step_no()));
        if (!TextUtils.isEmpty(item.getTask_step_desp())) {
            helper.setText(R.id.tv_stepDesc, item.getTask_step_desp());
        }
        // The view type is the item type registered in the constructor; type 1 has no case here,
        // so its row shows only the step label and description.
        switch (helper.getItemViewType()) {
            case 0:
                loadImages(helper, item.getTask_step_imgs());
                break;
            case 3:
                if (!TextUtils.isEmpty(item.getTask_step_demo_text())) {
                    helper.setText(R.id.tv_stepDemoText, item.getTask_step_demo_text());
                }
                break;
            case 4:
                loadImages(helper, item.getTask_step_demo_imgs());
                break;
        }
    }

    private void loadImages(BaseViewHolder helper, List<String> task_step_demo_imgs) {
        RecyclerView rvDemoImgs = helper.getView(R.id.rv_imgs);
        // Nested scrolling is turned off so the inner strip does not scroll together with the
        // outer list.
        rvDemoImgs.setNestedScrollingEnabled(false);
        rvDemoImgs.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The layout manager is set before this check, so a missing or empty image list leaves the
        // strip with no adapter of its own.
        if(task_step_demo_imgs==null || task_step_demo_imgs.isEmpty())return;
        TaskStepImageAdapter imageAdapter = new TaskStepImageAdapter(task_step_demo_imgs);
        rvDemoImgs.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast needs the list passed in to be an ArrayList; the viewer opens at the tapped
            // position within this step's images.
            Intent intent = ShowBigImgActivity.newIntent(activity, position, (ArrayList<String>) task_step_demo_imgs);
            activity.startActivity(intent);
        });
    }

    /**
     * Index 0 maps to "一" and index 9 to "十". Any other value, such as 10 or -1, throws
     * ArrayIndexOutOfBoundsException, which is caught so the label falls back to digits: 10 gives
     * "第10步".
     */
    private String int2Step(int step) {
        try {
            String[] mNums = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九", "十",};
            return "第" + mNums[step] + "步";
        } catch (Exception e) {
            e.printStackTrace();
            return "第" + step + "步";
        }
    }
}
