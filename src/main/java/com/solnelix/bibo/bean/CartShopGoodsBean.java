/*
 * Empty bean with no fields of its own beyond what BaseBean gives.
 */
package com.solnelix.bibo.bean;

public class CartShopGoodsBean extends BaseBean {
}
