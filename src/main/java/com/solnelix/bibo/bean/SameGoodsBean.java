package com.solnelix.bibo.bean;

/**
 * Similar goods card of GET /mall/goods_recommend.
 */
public class SameGoodsBean extends BaseBean {

    private int id;
    private String cover_image;
    private String goods_name;
    private String price;
    private String member_price;

    public int getId() {
        return id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getMember_price() {
        return member_price;
    }
}
