/*
 * Holds the account returned by a device login: its numeric id, user id, nickname and avatar. Of
 * these, only the user id can be set after parsing.
 */
package com.pridelor.login.http.entity.bean;

/**
 * The account of a device login (user/login/device).
 */
public class DeviceLoginBean {
    private long id;
    private String userId;
    private String nickname;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The only setter here, so userId is the one field a caller can replace after the answer is
     * parsed.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
