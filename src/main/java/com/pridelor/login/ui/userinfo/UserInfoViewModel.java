/*
 * Holds the profile page's observable state and refreshes the profile from the /user/userInfo
 * endpoint. A successful answer is not shown as it comes back: its phone and member flag are
 * written into UserInfoManager, and the merged cached UserInfoBean is then posted.
 */
package com.pridelor.login.ui.userinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.login.LoginManager;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.http.entity.bean.LoadUserInfoBean;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.qlog.QLog;

import qcom.common.QApiResult;
import com.zhouyou.http.O000000o_2;
import com.zhouyou.http.O00000o0.O00000Oo_2;
import com.zhouyou.http.O00000o0.CallBack;
import com.zhouyou.http.O00000oO.O0000O0o_2;

public class UserInfoViewModel extends AndroidViewModel {
    private static final String TAG = "UserInfoViewModel";

    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> vipStatus = new MutableLiveData<>(false);

    /**
     * Starts with no value; the profile page treats null as no pending result and resets it to
     * null after handling.
     */
    public MutableLiveData<Boolean> bindPhoneResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> logoutVisible = new MutableLiveData<>();

    public MutableLiveData<Integer> defaultAvatarRes = new MutableLiveData<>(R.mipmap.ic_user_info_header_default);

    public UserInfoViewModel(@NonNull Application application) {
        super(application);
        // Fixed when the view model is built, so later changes to LoginManager.isReady() are not
        // reflected.
        logoutVisible.setValue(!LoginManager.isReady());
    }

    public void loadUserInfo() {
        O000000o_2.O00000o0("/user/userInfo")
                .O00000o0(5000)
                .O000000o(new O00000Oo_2<QApiResult<LoadUserInfoBean>,LoadUserInfoBean>(new CallBack<LoadUserInfoBean>() {
                    @Override
                    public void O000000o(O0000O0o_2 e) {
                        // A failed request is only logged; userInfo keeps its current value.
                        QLog.d(TAG, "loadUserInfo error : " + e.getMessage());
                    }

                    @Override
                    public void O000000o(LoadUserInfoBean data) {
                        QLog.d(TAG, "loadUserInfo onSuccess : ");
                        // A null body changes nothing; otherwise the cache is updated before the
                        // post, so observers get the merged object. postValue is used because this
                        // callback may not run on the main thread.
                        if (data != null) {
                            UserInfoManager.getInstance().setUserPhone(data.getPhone());
                            UserInfoManager.getInstance().setVip(data.isMember());
                            userInfo.postValue(UserInfoManager.getInstance().getUserInfo());
                        }
                    }
                }) {});
    }
}
