// Stand-in for RxEasyHttp (not served): the GET request (GetRequest under its short name).
package com.zhouyou.http.O0000Oo0;

public class O0000Oo0 extends O0000OOo {

    public O0000Oo0(String url) {
        super(url, false);
    }
}
