package com.pridelor.login.http.entity;

/**
 * The account a bind (user/bindUuid) signs in: its id and nickname.
 */
public class LoginEntity {
    private String userId;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }
}
