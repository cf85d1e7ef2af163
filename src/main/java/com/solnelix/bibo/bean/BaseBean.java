/*
 * Empty Serializable root class that the beans shown here all extend.
 */
package com.solnelix.bibo.bean;

import java.io.Serializable;

public class BaseBean implements Serializable { // 序列化
}
