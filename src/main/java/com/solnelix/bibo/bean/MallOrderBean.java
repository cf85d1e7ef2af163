package com.solnelix.bibo.bean;

import java.util.List;

/**
 * Mall order row of GET /mall/order.
 */
public class MallOrderBean extends BaseBean {

    private int id;
    private String shop_name;
    private String status_text;
    private int num;
    private String price;
    private List<OrderGoodsBean> order_goods;
    private boolean is_show_cancel;
    private boolean is_show_delete;
    private boolean is_show_confirm;

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getStatus_text() {
        return status_text;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public List<OrderGoodsBean> getOrder_goods() {
        return order_goods;
    }

    public boolean isIs_show_cancel() {
        return is_show_cancel;
    }

    public boolean isIs_show_delete() {
        return is_show_delete;
    }

    public boolean isIs_show_confirm() {
        return is_show_confirm;
    }

    public static class OrderGoodsBean extends BaseBean {

        private String cover_image;
        private String goods_name;
        private int num;
        private String price;

        public String getCover_image() {
            return cover_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }
    }
}
