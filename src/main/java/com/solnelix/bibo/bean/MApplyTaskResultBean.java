/*
 * Holds two ints, user_task_status and task_apply_id; both default to 0, so a value that was never
 * set reads the same as a real 0.
 */
package com.solnelix.bibo.bean;

public class MApplyTaskResultBean extends BaseBean {

    /**
     * user_task_status : 0
     */

    private int user_task_status;
    private int task_apply_id;

    public int getUser_task_status() {
        return user_task_status;
    }

    public void setUser_task_status(int user_task_status) {
        this.user_task_status = user_task_status;
    }

    public int getTask_apply_id() {
        return task_apply_id;
    }

    public void setTask_apply_id(int task_apply_id) {
        this.task_apply_id = task_apply_id;
    }
}
