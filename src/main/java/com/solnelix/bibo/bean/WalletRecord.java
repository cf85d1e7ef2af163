/*
 * One wallet history entry: amount and create_time strings and a nested Remark with a title and
 * content, all exposed through getters only.
 */
package com.solnelix.bibo.bean;

public class WalletRecord extends BaseBean {


    /**
     * amount : -0.0506670000
     * remark : {"title":" TRC20 提现"}
     * create_time : 2023-04-17 17:24:27
     */

    private String amount;
    private Remark remark;
    private String create_time;

    public Remark getRemark() {
        // A null remark yields a new empty Remark on each call, and it is never stored, so
        // getRemark().getTitle() returns null instead of throwing.
        if (remark == null) {
            return new Remark();
        } else {
            return remark;
        }
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAmount() {
        return amount;
    }

    public class Remark {

        /**
         * title :  TRC20 提现
         */

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

}
