// Stand-in for RxEasyHttp (not served): the exception type its callbacks receive (ApiException under its short name).
package com.zhouyou.http.O00000oO;

import com.zhouyou.http.exception.ApiException;

public class O0000O0o_2 extends ApiException {

    public O0000O0o_2(Throwable cause, int code) {
        super(cause, code);
    }

    public O0000O0o_2(String message, int code) {
        super(message, code);
    }
}
