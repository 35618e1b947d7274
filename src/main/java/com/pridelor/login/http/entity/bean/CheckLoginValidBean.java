package com.pridelor.login.http.entity.bean;

/**
 * Whether the server still binds the stored login (user/checkBind).
 */
public class CheckLoginValidBean {
    private boolean bind;

    public boolean isBind() {
        return bind;
    }
}
