/*
 * Top section of the "my" page, showing the avatar, login state and VIP entry. Its view model is
 * fed from three sources. App config, whose hides switch decides whether login info is hidden. The
 * shared VIP info LiveData. A login listener that reloads user info after sign-in. Each onResume
 * refreshes VIP info, bind status and user info. An avatar click opens the user info page when
 * logged in; otherwise it opens a subclass's login dialog or LoginActivity.
 */
package com.pridelor.login.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.shape.CornerFamily;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.libbase.http.entity.AppConfigEntity;
import com.pridelor.libbase.utils.ScreenUtils;
import com.pridelor.libvipinfo.VipInfoManager;
import com.pridelor.libvipinfo.http.entity.VipInfoEntity;
import com.pridelor.login.BR;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.LoginManager;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.callback.EmptyCallback;
import com.pridelor.login.databinding.LoginMyFragmentTopContainerBinding;
import com.pridelor.paylibrary.PayManager;
import com.pridelor.qlog.QLog;

public class MyTopContainerFragment extends BaseFragment {
    private static final String TAG = "MyTopContainerFragment";
    private MyTopContainerViewModel viewModel;

    /**
     * Text searched for in the hides switch. It matches anywhere in the string, so "login" inside
     * a longer entry also hides login info.
     */
    private String loginKey = "login";
    /**
     * Kept in a field so onDestroyView can remove the same instance that observeData registered.
     */
    private EmptyCallback loginListener;
    private LoginMyFragmentTopContainerBinding binding;

    @Override
    protected void initViewModel() {
        viewModel = provideViewModel(MyTopContainerViewModel.class);
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        DataBindingConfig bindingConfig = new DataBindingConfig(R.layout.login_my_fragment_top_container, BR.viewModel, viewModel)
                .addBindingParam(BR.handler, new TopContainerClickHandler());

        return bindingConfig;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast matches the login_my_fragment_top_container layout given in
        // createBindingConfig, since data binding generates LoginMyFragmentTopContainerBinding
        // from that layout name.
        binding = (LoginMyFragmentTopContainerBinding) getBinding();
        applyCorners();
        observeData();
    }

    private void applyCorners() {
        // The corner radius is half of 62dp in pixels, via a shift right by one, which rounds a
        // 62dp square into a circle. At 3x density, 186px >> 1 gives 93px.
        binding.ivAvatar.setShapeAppearanceModel(
                binding.ivAvatar.getShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, ScreenUtils.dp2px(context, 62.0F) >> 1)
                        .build());

    }

    private void observeData() {
        // A raw Observer, so onChanged receives Object and casts it. A value of any other type
        // would throw ClassCastException.
        getBaseViewModel().appConfig.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleAppConfig((AppConfigEntity) o);
            }

            public void handleAppConfig(AppConfigEntity appConfig) {
                if (appConfig == null) return;
                // 获取 hides 开关 判断 hides开关是否包含 ‘login’
                String hidesSwitch = appConfig.getHidesSwitch();
                // A null or empty switch skips the post, so hideLoginLiveData keeps its previous
                // value, which starts as false (login shown).
                if (!TextUtils.isEmpty(hidesSwitch)) {
                    QLog.log(TAG, "hidesSwitch : " + hidesSwitch);
                    //如果包含 login  则隐藏
                    viewModel.hideLoginLiveData.postValue(hidesSwitch.contains(loginKey)
                    );
                }
            }
        });

        VipInfoManager.getInstance().getVipInfoLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                handleVipInfo((VipInfoEntity) o);
            }

            public void handleVipInfo(VipInfoEntity vipInfo) {
                // A null value is ignored, so the last VIP info stays on screen.
                if (vipInfo != null) {
                    viewModel.vipInfoLiveData.postValue(vipInfo);
                }
            }
        });
        loginListener = new EmptyCallback() {
            @Override
            public void onLoginSuccess(@Nullable String token) {
                viewModel.loadUserInfo();
            }
        };
        // Added on every view creation and removed in onDestroyView, so recreating the view does
        // not pile up listeners.
        LoginManager.getInstance().addListener(loginListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LoginManager.getInstance().removeListener(loginListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so VIP, pay-switch and user state are re-read whenever the page
        // returns to the foreground.
        viewModel.loadVipInfo();
        viewModel.refreshBindStatus();
        viewModel.loadUserInfo();
    }

    /**
     * 打开会员中心 开通页面
     */
    public void openVipPage() {
        QLog.log(TAG, "onVipClick");
        PayManager payManager = new PayManager();
        payManager.openPayPage(context);
    }


    /**
     * 跳转 到用户信息页面
     */
    public void navigateToUserInfo() {
        QLog.log(TAG, "登录状态点击 , 进入用户页面");
        getNavController().navigate(R.id.showUserInfoFragment);
    }


    /** Lets a subclass show its own login; true means it did, so LoginActivity is not opened. */
    protected boolean showLoginDialog() {
        // The default returns false, so an avatar click while logged out always opens
        // LoginActivity unless a subclass overrides this.
        return false;
    }

    public class TopContainerClickHandler {
        public void onAvatarClick() {
            // 获取 用户信息 判断 用户是否登录
            if (UserInfoManager.getInstance().isLoggedIn()) {
                navigateToUserInfo();
            } else {
                //未登录，则弹出登录窗口
                QLog.log(TAG, "未登录状态点击 ,弹出登录dialog");
                if (showLoginDialog()) {
                    return;
                }
                // Reached only when no subclass dialog was shown. "login" is passed as the second
                // argument.
                LoginActivity.start(context, "login");
            }

        }

        public void onVipClick() {
            openVipPage();
        }
    }

    /**
     * 获取 title
     *
     * @return title
     */
    @Override
    public String getTitle() {
        return "我的页面顶部布局";
    }
}
