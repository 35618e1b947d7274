// Stand-in for RxEasyHttp (not served): the GET request.
package com.zhouyou.http.O0000Oo0;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url, false);
    }
}
