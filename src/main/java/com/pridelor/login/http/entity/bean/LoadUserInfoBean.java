package com.pridelor.login.http.entity.bean;

/**
 * The server's user info (user/userInfo): the bound phone and the membership.
 */
public class LoadUserInfoBean {
    private String phone;
    private boolean member;

    public String getPhone() {
        return phone;
    }

    public boolean isMember() {
        return member;
    }
}
