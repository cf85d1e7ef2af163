/*
 * Summary of one task: type, price, platform, string id, title, check time, creation time,
 * remaining count and repeat settings. Every field is a plain value with a getter and setter and
 * no validation. Primitive fields default to 0, and task_id and task_title stay null when never
 * set.
 */
package com.solnelix.bibo.bean;

public class MTaskInfoBean extends BaseBean {

    private int task_type;
    /**
     * Held as a float so a price can carry a fractional part when set by other means than the int
     * setter below.
     */
    private float task_price;
    private int task_platform;
    /**
     * Kept as a String here, while MTaskInfoBeanDetail holds task_id as an int.
     */
    private String task_id;
    private String task_title;
    private int task_check_time;
    /**
     * A long, giving more range than the int used for task_check_time.
     */
    private long task_create_time;

    private int task_surplus;  //任务的剩余量
    private int task_repeat_num;
    private int task_repeat_hours;

    public int getTask_surplus() {
        return task_surplus;
    }

    public void setTask_surplus(int task_surplus) {
        this.task_surplus = task_surplus;
    }

    public int getTask_repeat_hours() {
        return task_repeat_hours;
    }

    public void setTask_repeat_hours(int task_repeat_hours) {
        this.task_repeat_hours = task_repeat_hours;
    }

    public int getTask_repeat_num() {
        return task_repeat_num;
    }

    public void setTask_repeat_num(int task_repeat_num) {
        this.task_repeat_num = task_repeat_num;
    }

    public int getTask_check_time() {
        return task_check_time;
    }

    public void setTask_check_time(int task_check_time) {
        this.task_check_time = task_check_time;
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

    public int getTask_platform() {
        return task_platform;
    }

    public void setTask_platform(int task_platform) {
        this.task_platform = task_platform;
    }

    public float getTask_price() {
        return task_price;
    }

    /**
     * Takes an int that Java widens to the float field, so any price set here has no fractional
     * part; for example, 6 is stored as 6.0.
     */
    public void setTask_price(int task_price) {
        this.task_price = task_price;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public long getTask_create_time() {
        return task_create_time;
    }

    public void setTask_create_time(long task_create_time) {
        this.task_create_time = task_create_time;
    }
}
