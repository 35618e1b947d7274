/*
 * Shared static constants: request field keys, numeric action values, result codes, error fields,
 * a debug flag, two endpoint addresses and a request timeout, all read directly by other code.
 */
package com.pridelor.login;

public class ApiConstants {
    public static final String KEY_ACTION = "action";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_NUM = "num";

    public static final int ACTION_NONE = 0x0;
    public static final int ACTION_1 = 0x1;
    public static final int ACTION_2 = 0x2;
    public static final int ACTION_3 = 0x3;
    public static final int ACTION_4 = 0x4;
    public static final int ACTION_5 = 0x5;
    public static final int ACTION_6 = 0x6;

    public static final int ACTION_CHECK = 0x7;

    public static final int ACTION_8 = 0x8;
    public static final int ACTION_9 = 0x9;
    public static final int ACTION_10 = 0xA;

    public static final int CODE_2000 = 2000;
    public static final int CODE_9000 = 9000;
    public static final int CODE_6000 = 6000;
    public static final int CODE_6001 = 6001;
    public static final int CODE_6002 = 6002;
    public static final int CODE_6004 = 6004;
    public static final int CODE_2998 = 2998;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_15000 = 15000;

    public static final int ERROR_PARAM = 7002;
    public static final String KEY_ERROR_MSG = "error_msg";
    public static final String KEY_ERROR_CODE = "error_code";

    public static final Boolean DEBUG_MODE = false;

    /**
     * VERIFY_URL, CONSISTENCY_URL and TIMEOUT_MS are not final, so any caller can replace them at
     * runtime, and every reader sees whatever value was assigned last.
     */
    public static String VERIFY_URL = "https://demo.verification.jpush.cn/portal-validate-example/v2/info/verify/android";
    public static String CONSISTENCY_URL = "https://demo.verification.jpush.cn/portal-validate-example/v2/info/consistency/android";
    /**
     * 30000 milliseconds is 30 seconds.
     */
    public static long TIMEOUT_MS = 30000L;
}
