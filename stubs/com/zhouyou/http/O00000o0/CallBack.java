// Stand-in for RxEasyHttp (not served): the request callback: one error or one result.
package com.zhouyou.http.O00000o0;

import com.zhouyou.http.O00000oO.O0000O0o_2;

public abstract class CallBack<T> {

    public abstract void O000000o(O0000O0o_2 e);

    public abstract void O000000o(T t);
}
