// Stand-in for RxEasyHttp (not served): the callback with named onSuccess/onError.
package com.zhouyou.http.callback;

import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;
import com.zhouyou.http.exception.ApiException;

/**
 * This stub's callback never hears a start or a completion, while RxEasyHttp's CallBack also has
 * onStart and onCompleted.
 */
public abstract class SimpleCallBack<T> extends CallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    @Override
    public final void O000000o(O0000O0o_2 e) {
        onError(e);
    }

    @Override
    public final void O000000o(T t) {
        onSuccess(t);
    }
}
