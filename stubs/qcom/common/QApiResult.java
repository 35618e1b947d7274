// Stand-in for the RxEasyHttp common library qcom.common (not served): the result envelope of the shell's servers.
package qcom.common;

import com.zhouyou.http.model.ApiResult;

public class QApiResult<T> extends ApiResult<T> {
}
