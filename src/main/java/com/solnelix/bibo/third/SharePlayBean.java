package com.solnelix.bibo.third;

import com.solnelix.bibo.bean.BaseBean;

/**
 * Reply of GET /pcdd/url (CommAPI.getSharePlayUrl); the app reads no field of it.
 */
public class SharePlayBean extends BaseBean {
}
