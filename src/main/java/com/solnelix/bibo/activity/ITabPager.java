/*
 * Declares one method returning a title string for implementing types.
 */
package com.solnelix.bibo.activity;

public interface ITabPager {
    String getTitle();
}
