package com.solnelix.bibo.bean;

/**
 * Points-trading order detail; the oppo_* fields describe the counterparty (oppo_id is null while there is none).
 */
public class CurrencyTradingDetailBean extends BaseBean {

    private String id;
    private String image;
    private String trad_symbol;
    private String trad_text;
    private String amount;
    private boolean show_cancel;
    private boolean show_upload;
    private String text;
    private String notice_text;
    private String create_time;
    private String oppo_id;
    private String oppo_avatar;
    private String oppo_nickname;
    private String oppo_name;
    private String oppo_alipay;
    private String oppo_phone;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTrad_symbol() {
        return trad_symbol;
    }

    public String getTrad_text() {
        return trad_text;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isShow_cancel() {
        return show_cancel;
    }

    public boolean isShow_upload() {
        return show_upload;
    }

    public String getText() {
        return text;
    }

    public String getNotice_text() {
        return notice_text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOppo_id() {
        return oppo_id;
    }

    public String getOppo_avatar() {
        return oppo_avatar;
    }

    public String getOppo_nickname() {
        return oppo_nickname;
    }

    public String getOppo_name() {
        return oppo_name;
    }

    public String getOppo_alipay() {
        return oppo_alipay;
    }

    public String getOppo_phone() {
        return oppo_phone;
    }
}
