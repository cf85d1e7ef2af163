/*
 * Groups the app's coded constants as nested enums, each constant built from a code (or link) and
 * a label. Callers read getCode() to send or compare a value and use the label getter where one
 * exists. Only JZM_TASK_STATUS offers a lookup from code back to constant. Several enums expose
 * setters. Each enum constant is a single shared instance, so a setter call changes that constant
 * for every caller for the rest of the process.
 */
package com.solnelix.bibo.constants;

import java.io.Serializable;

public class TYPE {

    /**
     * 任务状态
     */
    public enum JZM_TASK_STATUS {
        //        进行中-3,审核中:4,审核通过:5,已下架:6,驳回:7, 已过期:8
        CODE_3(3, "进行中"),
        CODE_4(4, "审核中"),
        CODE_5(5, "审核通过"),
        CODE_6(6, "已下架"),
        CODE_7(7, "驳回"),
        CODE_8(8, "已过期"),
        /**
         * UNKNOWN is what findByCode returns when no constant matches. Its -1 lies outside the
         * 3..8 range of the real statuses.
         */
        UNKNOWN(-1, "未知状态");


        private int code;
        private String text;

        public int getCode() {
            return code;
        }

        /**
         * Changes the code on the shared constant itself. Later findByCode calls then match the
         * new value, not the original one.
         */
        public void setCode(int code) {
            this.code = code;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        JZM_TASK_STATUS(int code, String text) {
            this.code = code;
            this.text = text;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code equals the
         * argument. For example, 5 yields CODE_5, while 2 or 9 yields UNKNOWN. -1 also yields
         * UNKNOWN, since that is its own code. The method never returns null.
         */
        public static JZM_TASK_STATUS findByCode(int code) {
            for (JZM_TASK_STATUS status : JZM_TASK_STATUS.values()) {
                if (status.getCode() == code)
                    return status;
            }
            return UNKNOWN;
        }
    }

    /**
     * 任务状态
     */
    public enum HZ_TASK_TYPE {
        //        待审核0 审核成功1 已报名未提交2  审核失败-1 取消报名-2
        CHECK_WAIT(0, "待审核"),
        CHECK_SUCESS(1, "审核成功"),
        SIGN(2, "已报名未提交"),
        /**
         * Failure and cancellation use negative codes (-1, -2) while the other states use 0..2, so
         * code < 0 separates those two states from the rest.
         */
        CHECK_FAIL(-1, "审核失败"),
        CANCLE_SIGN(-2, "取消报名"),
        ;


        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        HZ_TASK_TYPE(int code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /**
     * 任务状态
     */
    public enum JZM_TASK_TYPE {
        /**
         * 全部-0,进行中-1,审核中-2,已结束-3
         */
        ALL(0, "全部"),
        /**
         * ALL above is 0, while the "all" entries of SCORETRANSATION and OrderType are -1, so
         * these filter codes cannot be mixed between enums.
         */
        DOING(1, "进行中"),
        CHECKING(2, "审核中"),
        FINISH(3, "已结束"),
        ;

        private int code;
        private String name;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        JZM_TASK_TYPE(int code, String name) {
            this.code = code;
            this.name = name;
        }
    }


    /**
     * 积分流水
     */
    public static enum SCORETRANSATION {
        /**
         * -1 stands for no filter, while buy and sell records carry 1 and 2.
         */
        ALL(-1, "所有"), //全部
        BUY(1, "买入"),//买入
        SALE(2, "卖出"),//卖出
        ;


        private int code;
        private String desc;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        SCORETRANSATION(int code, String desc) {
            this.code = code;
            this.desc = desc;
        }
    }

    public static enum AD {
        AD_HOME(1, "首页"), //广告类型- 1=首页,2=商城首页,3=积分池
        AD_MALL_HOME(2, "商城首页"),
        AD_SCORE(3, "积分池"),
        ;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Only the code is kept. The text passed to the constructor is not stored, so AD has no
         * label getter.
         */
        private int code;

        AD(int code, String text) {
            this.code = code;
        }
    }


    public enum GoodsType implements Serializable {
        G_NEW(0, "今日上新"),
        G_HOT(1, "热销商品"),
        G_POPULARITY(2, "人气榜"),
        G_RECOMMEND(3, "推荐商品"),
        G_CATE(4, "分类"),
        G_SEARCH(5, "搜索"),
        ;

        private int code;

        GoodsType(int code, String text) {
            this.code = code;
        }
    }

    public static enum OrderType {
        /**
         * -1 marks the unfiltered list, and 0..2 mark the individual order stages.
         */
        ORDER_ALL(-1, "全部订单"),
        ORDER_WAIT_SEND(0, "待发货"),
        ORDER_WAIT_GET(1, "待收货"),
        ORDER_WAIT_MESSAGE(2, "待评价"),
        ;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        private int code;

        OrderType(int code, String text) {
            this.code = code;
        }
    }

    public static enum BANNER {
        /**
         * Codes here are strings rather than ints, so compare them with equals, not ==.
         */
        BANNER_1("1", "淘宝领券首页"),
        BANNER_2("2", "淘宝领券热销"),
        BANNER_3("3", "淘宝领券上新"),

        BANNER_4("4", "首页推荐"),
        BANNER_5("5", "商城首页"),
        BANNER_6("6", "商城分类"),
        BANNER_7("7", "系统公告"),;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private String code;
        private String name;

        BANNER(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    public static enum URL {
        /**
         * Each constant pairs an external link with a display name. There are only getters and no
         * setters, so these values cannot be changed at run time.
         */
        URL_2("http://coupon.example/index.php", "淘宝领卷"),
        URL_3("http://www.newdiaocha.com/Reg.aspx?r=YOUR_REFERRAL_ID", "牛人调查"),
        URL_4("https://www.toutiaobus.com/?qid=YOUR_CHANNEL_ID", "微米头条Bus"),
        ;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        private String url;
        private String name;

        URL(String url, String name) {
            this.url = url;
            this.name = name;
        }

    }
}
