/*
 * Mutable holder for the signed-in user as the pages show them, with a getter and a setter for
 * each field. Until set, the strings are null and login and vip are false, so a fresh instance
 * reads as logged out and not VIP.
 */
package com.pridelor.login.http.entity.bean;

/**
 * The signed-in user as the pages show it: login state and type, name, avatar, phone and VIP.
 */
public class UserInfoBean {
    /**
     * Free-form string; nothing here limits which values are accepted.
     */
    private String loginType;
    private boolean login;
    private String userName;
    private String iconUrl;
    private String phone;
    /**
     * Set independently of login, so a caller has to keep the two consistent.
     */
    private boolean vip;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
