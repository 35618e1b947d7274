/*
 * Sends the code request and the bind request for the phone screen and publishes each outcome into
 * a LiveData that BindPhoneFragment observes. Each request posts either the O0000O0o_2 from its
 * error callback or the DefaultEntity from its success callback into the same Object-typed field,
 * so the observer tells the two apart by type. postValue is used because it works from whichever
 * thread the callbacks run on.
 */
package com.pridelor.login.ui.bindphone;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.login.http.HttpConfig;
import com.pridelor.login.http.entity.DefaultEntity;
import com.pridelor.qlog.QLog;

import qcom.common.QApiResult;
import com.zhouyou.http.O000000o_2;
import com.zhouyou.http.O00000o0.O00000Oo_2;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;

public class BindPhoneViewModel extends AndroidViewModel {
    private static final String TAG = "BindPhoneViewModel";
    /**
     * Holds the screen type passed in through the fragment arguments; the fragment's title follows
     * it.
     */
    public MutableLiveData<String> typeLiveData = new MutableLiveData<>();
    /**
     * The validity and loading flags start false and are written by the fragment's watchers and
     * handlers.
     */
    public MutableLiveData<Boolean> phoneValidLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> codeValidLiveData = new MutableLiveData<>(false);

    /**
     * Object-typed because each carries either an error or a success entity; the fragment resets
     * them to null once it has handled them.
     */
    public MutableLiveData<Object> sendCodeResult = new MutableLiveData<>();
    public MutableLiveData<Object> bindResult = new MutableLiveData<>();

    public BindPhoneViewModel(Application application) {
        super(application);
    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(String phone) {
        // Sends the phone under the key "phone"; the outcome is posted only to sendCodeResult.
        O000000o_2.O00000o0(HttpConfig.SEND_VERIFICATION_CODE)
                .O00000o0(5000L)
                .O000000o(5000L)
                .O00000Oo(5000L)
                .O00000o("phone", phone)
                .O000000o(new O00000Oo_2<QApiResult<DefaultEntity>, DefaultEntity>(new CallBack<DefaultEntity>() {
                    @Override
                    public void O000000o(O0000O0o_2 e) {
                        QLog.log(TAG, "senVerificationCode error : " + e.getMessage());
                        sendCodeResult.postValue(e);
                    }

                    @Override
                    public void O000000o(DefaultEntity entity) {
                        QLog.log(TAG, "senVerificationCode onSuccess :");
                        sendCodeResult.postValue(entity);
                    }
                }) {});
    }

    /**
     * 绑定手机
     */
    public void bindPhone(String phone, String code) {
        // Has the same request shape as sendVerificationCode with an added "code" key; the outcome
        // is posted only to bindResult.
        O000000o_2.O00000o0(HttpConfig.BIND_PHONE)
                .O00000o0(5000L)
                .O000000o(5000L)
                .O00000Oo(5000L)
                .O00000o("phone", phone)
                .O00000o("code", code)
                .O000000o(new O00000Oo_2<QApiResult<DefaultEntity>, DefaultEntity>(new CallBack<DefaultEntity>() {
                    @Override
                    public void O000000o(O0000O0o_2 e) {
                        QLog.log(TAG, "bindPhone error : " + e.getMessage());
                        bindResult.postValue(e);
                    }

                    @Override
                    public void O000000o(DefaultEntity entity) {
                        QLog.log(TAG, "bindPhone onSuccess : ");
                        bindResult.postValue(entity);
                    }
                }) {
                });
    }

}
