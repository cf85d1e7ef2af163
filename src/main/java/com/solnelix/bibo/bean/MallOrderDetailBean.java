package com.solnelix.bibo.bean;

import java.util.List;

/**
 * Mall order detail of GET /mall/order?id=.
 */
public class MallOrderDetailBean extends BaseBean {

    private String order_no;
    private String create_time;
    private String deliver_time;
    private String total_price;
    private String discount_price;
    private String price;
    private String shop_name;
    private String icon;
    private String status_text;
    private String courier_number;
    private String express;
    private List<OrderGoodsBean> order_goods;
    private boolean is_show_cancel;
    private boolean is_show_delete;
    private boolean is_show_confirm;

    public String getOrder_no() {
        return order_no;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDeliver_time() {
        return deliver_time;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getPrice() {
        return price;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getCourier_number() {
        return courier_number;
    }

    public String getExpress() {
        return express;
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

        private List<String> attr_arr;
        private String cover_image;
        private String goods_name;
        private int num;
        private String price;

        public List<String> getAttr_arr() {
            return attr_arr;
        }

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
