/*
 * State of one task application as the user sees it: task summary fields, the application id and
 * times, submit time, status, countdown, remark, remaining count and the list of step results.
 * Field names follow the keys in the sample above; remark and task_surplus are extra fields the
 * sample does not show. Each step is a UserTaskStepsBean, a static nested class that does not
 * extend BaseBean. Accessors only store and return values.
 */
package com.solnelix.bibo.bean;

import java.util.List;

public class TaskResultBean extends BaseBean {

    /**
     * task_type : 2
     * task_price : 6000.0
     * task_apply_time : 1678155228
     * user_task_status : 1
     * task_id : TDSVXRNBRNMAKJFWYPAN
     * task_apply_id : 2
     * user_task_count_down : 0
     * task_check_time : 86400
     * task_title : task title
     * task_end_time : 1683266305
     * task_submit_time : 1678155328
     * task_create_time : 1678126631
     * user_task_steps : [{"task_imgs": [], "task_step_type": 3, "task_step_no": 1, "task_content": ""}]
     */

    private int task_type;
    /**
     * A float, so the sample price 6000.0 is held exactly, while values such as 0.1 are only
     * approximated.
     */
    private float task_price;
    private long task_apply_time;
    private int user_task_status;
    /**
     * A String, as in MTaskInfoBean, unlike the int task_id of MTaskInfoBeanDetail.
     */
    private String task_id;
    private int task_apply_id;
    /**
     * Shown as 0 in the sample; an int field also reads 0 when never set, so the two cases look
     * the same.
     */
    private int user_task_count_down;
    private int task_check_time;
    private String task_title;
    private long task_end_time;
    private long task_submit_time;
    private long task_create_time;
    /**
     * Not in the sample above, so it stays null whenever it is never set.
     */
    private String remark;

    /**
     * Also absent from the sample; it defaults to 0 when never set.
     */
    private int task_surplus;

    public int getTask_surplus() {
        return task_surplus;
    }

    public void setTask_surplus(int task_surplus) {
        this.task_surplus = task_surplus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * task_imgs : []
     * task_step_type : 3
     * task_step_no : 1
     * task_content : 
     */

    private List<UserTaskStepsBean> user_task_steps;

    public int getUser_task_status() {
        return user_task_status;
    }

    public void setUser_task_status(int user_task_status) {
        this.user_task_status = user_task_status;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public float getTask_price() {
        return task_price;
    }

    public void setTask_price(float task_price) {
        this.task_price = task_price;
    }

    public long getTask_apply_time() {
        return task_apply_time;
    }

    public void setTask_apply_time(long task_apply_time) {
        this.task_apply_time = task_apply_time;
    }

    public int getTask_apply_id() {
        return task_apply_id;
    }

    public void setTask_apply_id(int task_apply_id) {
        this.task_apply_id = task_apply_id;
    }

    public int getUser_task_count_down() {
        return user_task_count_down;
    }

    public void setUser_task_count_down(int user_task_count_down) {
        this.user_task_count_down = user_task_count_down;
    }

    public int getTask_check_time() {
        return task_check_time;
    }

    public void setTask_check_time(int task_check_time) {
        this.task_check_time = task_check_time;
    }

    public long getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(long task_end_time) {
        this.task_end_time = task_end_time;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public long getTask_submit_time() {
        return task_submit_time;
    }

    public void setTask_submit_time(long task_submit_time) {
        this.task_submit_time = task_submit_time;
    }

    public long getTask_create_time() {
        return task_create_time;
    }

    public void setTask_create_time(long task_create_time) {
        this.task_create_time = task_create_time;
    }

    public List<UserTaskStepsBean> getUser_task_steps() {
        return user_task_steps;
    }

    /**
     * Stores the caller's list itself, so later edits to it show through getUser_task_steps; the
     * list is null until this is called.
     */
    public void setUser_task_steps(List<UserTaskStepsBean> user_task_steps) {
        this.user_task_steps = user_task_steps;
    }

    /**
     * Declared static, so a step can be created without an enclosing TaskResultBean, unlike
     * WalletRecord.Remark.
     */
    public static class UserTaskStepsBean {
        /**
         * The sample step has type 3, the same number as TaskStepBean.TEXT; nothing here checks
         * the value.
         */
        private int task_step_type;
        private int task_step_no;
        private String task_content;
        /**
         * The sample step carries an empty array here, so this list can be empty as well as null.
         */
        private List<String> task_imgs;

        public List<String> getTask_imgs() {
            return task_imgs;
        }

        public void setTask_imgs(List<String> task_imgs) {
            this.task_imgs = task_imgs;
        }

        public int getTask_step_type() {
            return task_step_type;
        }

        public void setTask_step_type(int task_step_type) {
            this.task_step_type = task_step_type;
        }

        public String getTask_content() {
            return task_content;
        }

        public void setTask_content(String task_content) {
            this.task_content = task_content;
        }

        public int getTask_step_no() {
            return task_step_no;
        }

        public void setTask_step_no(int task_step_no) {
            this.task_step_no = task_step_no;
        }
    }
}
