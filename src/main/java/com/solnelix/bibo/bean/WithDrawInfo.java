package com.solnelix.bibo.bean;

/**
 * Row of /app/user_task (title .. task_id; template_type "play" or "flow")
 * and of /app/user_withdraw and /app/user_withdraw_info (amount .. account).
 */
public class WithDrawInfo extends BaseBean {

    private String title;
    private String create_time;
    private String commission;
    private String status_text;
    private String template_type;
    private int type;
    private String task_id;
    private String amount;
    private String poundage;
    private String money;
    private String account;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCommission() {
        return commission;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTemplate_type() {
        return template_type;
    }

    public int getType() {
        return type;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getPoundage() {
        return poundage;
    }

    public String getMoney() {
        return money;
    }

    public String getAccount() {
        return account;
    }
}
