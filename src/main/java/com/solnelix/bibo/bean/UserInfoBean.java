package com.solnelix.bibo.bean;

/**
 * The signed-in user (/app/user, /app/register, /app/refresh_token).
 * level: 0 normal, 1 vip, 2 svip (svip_level 1..5).
 */
public class UserInfoBean extends BaseBean {

    private String token;
    private String id;
    private String nickname;
    private String avatar;
    private int svip_level;
    private String balance;
    private int level;
    private boolean is_certified;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSvip_level() {
        return svip_level;
    }

    public String getBalance() {
        return balance;
    }

    public int getLevel() {
        return level;
    }

    public boolean isIs_certified() {
        return is_certified;
    }
}
