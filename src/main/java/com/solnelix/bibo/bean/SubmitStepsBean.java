package com.solnelix.bibo.bean;

import java.util.List;

/**
 * One submitted step of a JZM task; MDoTaskActivity sends the list as JSON.
 */
public class SubmitStepsBean extends BaseBean {

    private int task_step_no;
    private int task_step_type;
    private String task_content;
    private List<String> task_imgs;

    public void setTask_step_no(int task_step_no) {
        this.task_step_no = task_step_no;
    }

    public void setTask_step_type(int task_step_type) {
        this.task_step_type = task_step_type;
    }

    public void setTask_content(String task_content) {
        this.task_content = task_content;
    }

    public void setTask_imgs(List<String> task_imgs) {
        this.task_imgs = task_imgs;
    }
}
