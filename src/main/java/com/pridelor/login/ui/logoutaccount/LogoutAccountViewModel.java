/*
 * Sends the account deletion request and publishes the outcome in logoutResult. It holds the
 * ApiException on failure and the DefaultEntity on success, and the fragment tells them apart by
 * type. State listeners on LoginEventHub are notified before the request is built.
 */
package com.pridelor.login.ui.logoutaccount;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.login.LoginEventHub;
import com.pridelor.login.R;
import com.pridelor.login.http.entity.DefaultEntity;
import com.pridelor.qlog.QLog;

import qcom.common.QApiResult;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.O0000Oo0.BaseRequest;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class LogoutAccountViewModel extends AndroidViewModel {
    private static final String TAG = "LogoutAccountViewModel";
    /**
     * Typed Object so one LiveData can carry both outcomes. postValue is used because the
     * callbacks may run off the main thread.
     */
    public MutableLiveData<Object> logoutResult = new MutableLiveData<>();

    /**
     * @param application 上下文
     */
    public LogoutAccountViewModel(@NonNull Application application) {
        super(application);
    }


    public void logout() {

        LoginEventHub.getInstance().notifyStateListeners();
        // The URL comes from a string resource. Each of the three chained calls is given 5000L.
        BaseRequest request = EasyHttp.O00000o0(getApplication().getResources().getString(R.string.logout_account_url))
                .O00000o0(5000L)
                .O000000o(5000L)
                .O00000Oo(5000L);

        LoginEventHub.TokenProvider tokenProvider = LoginEventHub.getInstance().getTokenProvider();
        // The token is sent as the accountId parameter only when a provider is registered and the
        // token is non-empty; otherwise the request goes without it.
        if (tokenProvider != null) {
            String accountId = tokenProvider.getToken();
            if (!TextUtils.isEmpty(accountId)) {
                request.O00000o("accountId", accountId);
            }
        }
        // CallBackProxy parses the response as a QApiResult wrapping DefaultEntity and hands the
        // inner entity to onSuccess. The trailing empty braces make an anonymous subclass, which
        // records the generic type arguments so reflection can read them.
        request.execute(new CallBackProxy<QApiResult<DefaultEntity>, DefaultEntity>(new SimpleCallBack<DefaultEntity>() {
            @Override
            public void onError(ApiException error) {
                QLog.log(TAG, "LogoutAccount error : " + error.getMessage());
                logoutResult.postValue(error);

            }

            @Override
            public void onSuccess(DefaultEntity response) {
                QLog.log(TAG, "LogoutAccount onSuccess :");
                logoutResult.postValue(response);
            }
        }) {
        });

    }

}
