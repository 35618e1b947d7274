// Stand-in for RxEasyHttp (not served): the GET request.
package com.zhouyou.http.O0000Oo0;

public class GetRequest extends O0000OOo {

    public GetRequest(String url) {
        super(url, false);
    }
}
