/*
 * One step of a task, shown as an item of a multi-type list: getItemType returns the step type
 * itself as the list item type. The constants give the type values 0, 1, 3 and 4, and none is
 * defined for 2. A step carries demo images and text, a url, a description and the images the user
 * submitted.
 */
package com.solnelix.bibo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class TaskStepBean extends BaseBean implements MultiItemEntity, Serializable { // 序列化

    /**
     * task_step_no : 1
     */

    public static final int DESP = 0; // 任务描述类型
    public static final int LINK = 1; // 链接类型
    public static final int TEXT = 3; // 文本类型
    /**
     * Nothing in this class maps task_step_type onto these constants or checks it against them, so
     * any int stored is returned as the item type.
     */
    public static final int IMG = 4; // 图片类型

    private int task_id;
    private int task_step_no;  //步骤的序号
    private List<String> task_step_demo_imgs; //提交中的图片
    private List<String> task_step_imgs; //用户最后提交图片的列表
    private int task_step_type;  //步骤的类型
    private String task_step_desp;  //步骤的描述
    private String task_step_demo_text; //每一步骤的文本的内容
    private String task_step_url; //每一步骤的链接的内容

    /**
     * Returns task_step_type unchanged, so an adapter built on MultiItemEntity groups steps by the
     * same numbers; for example, a step of type 4 is an IMG item.
     */
    @Override
    public int getItemType() {
        return task_step_type;
    }

    public int getTask_step_type() {
        return task_step_type;
    }

    public void setTask_step_type(int task_step_type) {
        this.task_step_type = task_step_type;
    }

    public String getTask_step_desp() {
        return task_step_desp;
    }

    public void setTask_step_desp(String task_step_desp) {
        this.task_step_desp = task_step_desp;
    }

    public String getTask_step_demo_text() {
        return task_step_demo_text;
    }

    public void setTask_step_demo_text(String task_step_demo_text) {
        this.task_step_demo_text = task_step_demo_text;
    }

    public String getTask_step_url() {
        return task_step_url;
    }

    public void setTask_step_url(String task_step_url) {
        this.task_step_url = task_step_url;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getTask_step_no() {
        return task_step_no;
    }

    public void setTask_step_no(int task_step_no) {
        this.task_step_no = task_step_no;
    }

    public List<String> getTask_step_demo_imgs() {
        return task_step_demo_imgs;
    }

    public void setTask_step_demo_imgs(List<String> task_step_demo_imgs) {
        this.task_step_demo_imgs = task_step_demo_imgs;
    }

    public List<String> getTask_step_imgs() {
        return task_step_imgs;
    }

    /**
     * Keeps the passed list itself, so later changes by the caller show through the getter.
     */
    public void setTask_step_imgs(List<String> task_step_imgs) {
        this.task_step_imgs = task_step_imgs;
    }
}
