package com.solnelix.bibo.bean;

/**
 * Reply of GET /jxw/params; the app reads no field of it.
 */
public class JXWParamsBean extends BaseBean {
}
