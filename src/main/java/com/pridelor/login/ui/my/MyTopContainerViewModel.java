/*
 * Holds the LiveData that the top container layout binds to: user info, VIP info, the hide-login
 * flag, a pay-switch status flag and the avatar resource. The loaders copy cached values from
 * UserInfoManager and VipInfoManager only when those values exist. An empty cache therefore leaves
 * the previous value displayed.
 */
package com.pridelor.login.ui.my;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.pridelor.libbase.utils.ChannelUtils;
import com.pridelor.libvipinfo.VipInfoManager;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.paylibrary.PayManager;

public class MyTopContainerViewModel extends AndroidViewModel {
    public MutableLiveData<UserInfoBean> userInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<VipInfoEntity> vipInfoLiveData = new MutableLiveData<>();
    /**
     *  隐藏登录信息
     */
    public MutableLiveData<Boolean> hideLoginLiveData = new MutableLiveData<>(false);
    /**
     * Starts false. refreshBindStatus sets it with setValue, which must run on the main thread, as
     * it does when called from onResume.
     */
    public MutableLiveData<Boolean> statusLiveData = new MutableLiveData<>(false);

    /**
     * Starts as the ic_avatar mipmap; nothing in this class changes it.
     */
    public MutableLiveData<Integer> avatarLiveData = new MutableLiveData<>(R.mipmap.ic_avatar);
    public String loginTitle;


    public String getLoginTitle() {
        return loginTitle;
    }

    public void setLoginTitle(String loginTitle) {
        this.loginTitle = loginTitle;
    }

    /**
     * @param application 上下文
     */
    public MyTopContainerViewModel(@NonNull Application application) {
        super(application);
        // Read once from resources into a plain field rather than LiveData, so a later
        // setLoginTitle is not pushed to an already bound layout.
        loginTitle = application.getResources().getString(R.string.my_top_login_title);
    }

    public void refreshBindStatus() {
        // On the Google channel the flag is false no matter what the pay switch says; otherwise it
        // mirrors isPayOpen.
        if (ChannelUtils.isGoogleChannel(getApplication())) {
            statusLiveData.setValue(false);
        } else {
            PayManager payManager = new PayManager();
            statusLiveData.setValue(payManager.isPayOpen());
        }
    }

    /**
     * 加载 vip info
     */
    public void loadVipInfo() {
        // The cached value is posted first, then a refresh is requested. The refreshed data
        // arrives through VipInfoManager's LiveData, which the fragment observes, not through this
        // method.
        VipInfoEntity vipInfo = VipInfoManager.getInstance().getVipInfo();
        if (vipInfo != null) {
            vipInfoLiveData.postValue(vipInfo);
        }
        //刷新会员信息
        VipInfoManager.getInstance().refreshVipInfo();
    }

    public void loadUserInfo() {
        UserInfoBean userInfo = UserInfoManager.getInstance().getUserInfo();
        // A null user, as when logged out, posts nothing, so the last posted user stays bound.
        if (userInfo != null) {
            userInfoLiveData.postValue(userInfo);
        }
    }
}
