package com.solnelix.bibo.bean;

/**
 * Row type of the record lists of GameExpera2Activity and ShopCenterActivity, which read no field.
 */
public class TransactionRecordBean extends BaseBean {
}
