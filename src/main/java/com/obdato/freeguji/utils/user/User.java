package com.obdato.freeguji.utils.user;

/**
 * The signed-in user as the backend gives it. Level 1 is an ordinary user, any other level a
 * member until end_time.
 */
public class User {

    private String openId;
    private int id;
    private String username;
    private String headimgurl;
    private int level;
    private String end_time;

    public String getOpenId() {
        return openId;
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getLevel() {
        return level;
    }

    public String getEnd_time() {
        return end_time;
    }
}
