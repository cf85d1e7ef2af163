/*
 * Update and feature settings: version strings, a changelog, a package url, telegram and twitter
 * strings, and int fields for withdrawal, transfer, lock_position, forced update and exchange.
 * These fields are ints rather than booleans, read as 1 or 0 per the field comments, and any other
 * value is stored as is. The version strings are kept raw, and nothing here compares them.
 */
package com.solnelix.bibo.bean;

import java.io.Serializable;

public class UpgradeBean extends BaseBean implements Serializable { // 序列化 把内存中的数据对象转换成二进制数据，或者把二进制数据转换成内存中的数据对象

    private String version;  //升级包的版本号
    private String changelog;  //升级的版本的更新内容
    private String package_url;  //apk的文件的地址
    private String telegram;
    private String twitter;
    /**
     * A value that is never set leaves take_out and transfer at 0, which their comments read as
     * not blocked.
     */
    private int take_out; // 是否禁止提币  1 禁止 0 不禁止
    private int transfer; // 是否禁止转账 1 禁止 0 不禁止
    private int lock_position;
    private int is_must;  // 是否强制更新 1 自动更新

    /**
     * An int with the 0 or 1 meaning given above getExchange; it defaults to 0, which that comment
     * reads as hidden.
     */
    private int exchange;

    public int getIs_must() {
        return is_must;
    }

    public void setIs_must(int is_must) {
        this.is_must = is_must;
    }

    public int getLock_position() {
        return lock_position;
    }

    public void setLock_position(int lock_position) {
        this.lock_position = lock_position;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public int getTake_out() {
        return take_out;
    }

    public void setTake_out(int take_out) {
        this.take_out = take_out;
    }

    public String getTwitter() {
        return twitter;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public String getTelegram() {
        return telegram;
    }

    public void setTelegram(String telegram) {
        this.telegram = telegram;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Held as a String like version; compared as plain strings, 1.10 sorts before 1.9, so a
     * numeric comparison needs each dotted part parsed.
     */
    private String allow_mini_version;  //最小的版本不能小于该版本 否则无法安装

    public String getAllow_mini_version() {
        return allow_mini_version;
    }

    public void setAllow_mini_version(String allow_mini_version) {
        this.allow_mini_version = allow_mini_version;
    }

    public String getPackage_url() {
        return package_url;
    }

    public void setPackage_url(String package_url) {
        this.package_url = package_url;
    }

    // 是否显示兑换界面 0 不显示  显示 1
    public int getExchange() {
        return exchange;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }
}
