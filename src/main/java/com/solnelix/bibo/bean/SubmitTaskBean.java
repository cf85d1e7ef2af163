/*
 * Wraps a single user_task_status int, which defaults to 0 when never set.
 */
package com.solnelix.bibo.bean;

public class SubmitTaskBean extends BaseBean {

    /**
     * user_task_status : 0
     */

    private int user_task_status;

    public int getUser_task_status() {
        return user_task_status;
    }

    public void setUser_task_status(int user_task_status) {
        this.user_task_status = user_task_status;
    }
}
