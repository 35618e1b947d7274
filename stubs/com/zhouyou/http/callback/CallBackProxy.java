// Stand-in for RxEasyHttp (not served): wraps a callback with the result envelope type, read from the anonymous subclass the caller writes.
package com.zhouyou.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.model.ApiResult;

public abstract class CallBackProxy<R extends ApiResult<T>, T> {

    final CallBack<T> callBack;

    public CallBackProxy(CallBack<T> callBack) {
        this.callBack = callBack;
    }

    public CallBack<T> getCallBack() {
        return callBack;
    }

    /**
     * The envelope type R as the caller's subclass spells it, e.g. QApiResult<VipInfoEntity>.
     */
    public Type getResultType() {
        Class<?> type = getClass();
        while (type.getSuperclass() != null) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            type = type.getSuperclass();
        }
        return ApiResult.class;
    }
}
