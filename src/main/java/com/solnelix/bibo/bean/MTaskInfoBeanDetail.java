/*
 * Detailed view of one task, sharing title, price, check time and remaining count with
 * MTaskInfoBean and adding task status, user status, a countdown, a description, an image list, an
 * end time and a repeat type. Unlike MTaskInfoBean, task_id is an int, the price setter takes a
 * float, and the repeat type is a single String rather than counts. All accessors store or return
 * values unchanged.
 */
package com.solnelix.bibo.bean;

import java.util.List;

public class MTaskInfoBeanDetail extends BaseBean {


    /**
     * Defaults to 0 when never set, so a missing countdown cannot be told apart from a real 0.
     */
    private int user_task_count_down;
    private String task_title;
    private float task_price;
    private int task_id;
    private String task_repeat_type; // 重复类型
    private int task_status;
    private String task_desp;
    private int task_check_time;
    private int user_task_status;
    private int task_surplus;  //任务的剩余量

    /**
     * The setter keeps the list object passed in and the getter returns that same object, so
     * changes made through one holder show in the other; it is null when never set.
     */
    private List<String> task_imgs;
    /**
     * A long, as with the creation and end times in the other task beans.
     */
    private long task_end_time;

    public int getTask_surplus() {
        return task_surplus;
    }

    public void setTask_surplus(int task_surplus) {
        this.task_surplus = task_surplus;
    }

    public int getTask_check_time() {
        return task_check_time;
    }

    public void setTask_check_time(int task_check_time) {
        this.task_check_time = task_check_time;
    }

    public int getUser_task_status() {
        return user_task_status;
    }

    public void setUser_task_status(int user_task_status) {
        this.user_task_status = user_task_status;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public long getTask_end_time() {
        return task_end_time;
    }

    public void setTask_end_time(long task_end_time) {
        this.task_end_time = task_end_time;
    }

    public float getTask_price() {
        return task_price;
    }

    public void setTask_price(float task_price) {
        this.task_price = task_price;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_repeat_type() {
        return task_repeat_type;
    }

    public void setTask_repeat_type(String task_repeat_type) {
        this.task_repeat_type = task_repeat_type;
    }

    public int getUser_task_count_down() {
        return user_task_count_down;
    }

    public void setUser_task_count_down(int user_task_count_down) {
        this.user_task_count_down = user_task_count_down;
    }

    public String getTask_desp() {
        return task_desp;
    }

    public void setTask_desp(String task_desp) {
        this.task_desp = task_desp;
    }

    public List<String> getTask_imgs() {
        return task_imgs;
    }

    public void setTask_imgs(List<String> task_imgs) {
        this.task_imgs = task_imgs;
    }
}
