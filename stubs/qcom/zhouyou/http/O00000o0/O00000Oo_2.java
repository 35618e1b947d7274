// Stand-in for RxEasyHttp (not served): CallBackProxy under its short name.
package qcom.zhouyou.http.O00000o0;

import qcom.zhouyou.http.callback.CallBackProxy;
import qcom.zhouyou.http.model.ApiResult;

public abstract class O00000Oo_2<R extends ApiResult<T>, T> extends CallBackProxy<R, T> {

    public O00000Oo_2(O0000Oo0<T> callBack) {
        super(callBack);
    }
}
