/*
 * Integer state constants for none, active, pending, failed and done, numbered 0 to 4.
 */
package com.pridelor.login;

/**
 * 数字状态码
 */

public class StatusCodes {

    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_DONE = 4;

}
