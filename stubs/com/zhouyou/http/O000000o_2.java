// Stand-in for RxEasyHttp (not served): EasyHttp under its short name.
package com.zhouyou.http;

public class O000000o_2 extends EasyHttp {

    private O000000o_2() {
    }

    /** getInstance under its short name. */
    public static EasyHttp O000000o() {
        return getInstance();
    }
}
