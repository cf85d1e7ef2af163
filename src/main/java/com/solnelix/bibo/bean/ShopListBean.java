package com.solnelix.bibo.bean;

/**
 * A task of /app/task and /app/recommend_task.
 * type of a collection task: 1 text, 2 photo, 3 photo and text.
 * local_package_status is set on the client: 0 not downloaded, 1 downloaded, 2 installed.
 */
public class ShopListBean extends BaseBean {

    private String id;
    private String name;
    private String summary;
    private String icon;
    private String cover_image;
    private String commission;
    private String score;
    private String rule1;
    private String rule2;
    private String rule3;
    private String instruction;
    private boolean is_rob;
    private boolean is_first;
    private boolean is_last;
    private String download_url;
    private String package_name;
    private int type;
    private int surplus;
    private int total;
    private int local_package_status;
    private String url;
    private int sec;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getIcon() {
        return icon;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getCommission() {
        return commission;
    }

    public String getScore() {
        return score;
    }

    public String getRule1() {
        return rule1;
    }

    public String getRule2() {
        return rule2;
    }

    public String getRule3() {
        return rule3;
    }

    public String getInstruction() {
        return instruction;
    }

    public boolean isIs_rob() {
        return is_rob;
    }

    public void setIs_rob(boolean is_rob) {
        this.is_rob = is_rob;
    }

    public boolean isIs_first() {
        return is_first;
    }

    public boolean isIs_last() {
        return is_last;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getType() {
        return type;
    }

    public int getSurplus() {
        return surplus;
    }

    public int getTotal() {
        return total;
    }

    public int getLocal_package_status() {
        return local_package_status;
    }

    public void setLocal_package_status(int local_package_status) {
        this.local_package_status = local_package_status;
    }

    public String getUrl() {
        return url;
    }

    public int getSec() {
        return sec;
    }
}
