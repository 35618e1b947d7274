// Stand-in for RxEasyHttp (not served): CallBackProxy under its short name.
package com.zhouyou.http.O00000o0;

import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.model.ApiResult;

public abstract class O00000Oo_2<R extends ApiResult<T>, T> extends CallBackProxy<R, T> {

    public O00000Oo_2(CallBack<T> callBack) {
        super(callBack);
    }
}
