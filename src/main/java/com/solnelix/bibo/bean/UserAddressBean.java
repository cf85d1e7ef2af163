package com.solnelix.bibo.bean;

/**
 * Shipping address of /app/user_address; is_default 1 marks the default one.
 */
public class UserAddressBean extends BaseBean {

    private int id;
    private String consignee;
    private String phone;
    private int province_id;
    private int city_id;
    private int area_id;
    private String province_name;
    private String city_name;
    private String area_name;
    private String detail;
    private int is_default;

    public int getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getDetail() {
        return detail;
    }

    public int getIs_default() {
        return is_default;
    }
}
