/*
 * Holds the paths of the user endpoints as string constants. BindPhoneViewModel sends its requests
 * to SEND_VERIFICATION_CODE and BIND_PHONE.
 */
package com.pridelor.login.http;

public class HttpConfig {
    public static final String LOGOUT_ACCOUNT = "/user/logout";
    public static final String GET_USER_INFO = "/user/userInfo";
    public static final String BIND_PHONE = "/user/bindPhone";
    public static final String SEND_VERIFICATION_CODE = "/user/sendCod";
    public static final String CHECK_LOGIN_VALID = "/user/checkBind";
    public static final String DEVICE_LOGIN = "/user/login/device";
    public static final String BIND_UUID_AND_UNIONID = "/user/bindUuid";
}
