/*
 * Shows the signed-in user's profile: avatar, phone binding, VIP state, and entries for the safety
 * center, the pay page and logout. The profile is first taken from the cached UserInfoManager copy
 * and then refreshed over the network on every resume. The VIP flag is read from PayManager on
 * view creation and again on resume. A second view model, fetched through getActivityViewModel,
 * carries the phone-binding result back to this page, which shows a toast, reloads the cached
 * profile and clears the result.
 */
package com.pridelor.login.ui.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.google.android.material.shape.CornerFamily;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.libbase.utils.ScreenUtils;
import com.pridelor.libbase.utils.ToastUtils;
import com.pridelor.libbase.utils.DensityUtils;
import com.pridelor.login.BR;
import com.pridelor.login.LogoutManager;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.databinding.UserInfoFragmentBinding;
import com.pridelor.login.http.entity.bean.UserInfoBean;
import com.pridelor.login.ui.bindphone.BindPhoneFragment;
import com.pridelor.paylibrary.PayManager;
import com.pridelor.qlog.QLog;

/** 用户信息页 */
public class UserInfoFragment extends BaseFragment {
    private static final String TAG = "UserInfoFragment";

    private UserInfoViewModel viewModel;

    /**
     * A separate instance from viewModel; only its bindPhoneResult is used, and
     * observeBindPhoneResult watches it.
     */
    private UserInfoViewModel sharedViewModel;

    private UserInfoFragmentBinding binding;

    @Override
    protected void initViewModel() {
        viewModel = provideViewModel(UserInfoViewModel.class);
        sharedViewModel = getActivityViewModel(UserInfoViewModel.class);
        // Fills userInfo from the cache so the layout has data before loadUserInfo answers;
        // postValue delivers the value later on the main thread.
        UserInfoBean userInfoBean = UserInfoManager.getInstance().getUserInfo();
        viewModel.userInfo.postValue(userInfoBean);
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        return new DataBindingConfig(R.layout.user_info_fragment, BR.viewModel, viewModel)
                .addBindingParam(BR.click, new UserInfoClickHandler());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        toolbar.setElevation(DensityUtils.dp2px(activity, 2));
        // getBinding returns the binding made from user_info_fragment, so the cast holds; it must
        // come before setupHeader, which reads binding.avatarImage.
        binding = (UserInfoFragmentBinding) getBinding();
        // Read on view creation and read again in onResume.
        viewModel.vipStatus.setValue(new PayManager().isVip());
        setupHeader();
        observeBindPhoneResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次显示页面时刷新用户信息
        viewModel.loadUserInfo();
        // setValue is used here because onResume runs on the main thread, so bound views get the
        // new VIP flag at once.
        viewModel.vipStatus.setValue(new PayManager().isVip());
        onPageResume();
    }

    private void observeBindPhoneResult() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on the next onViewCreated.
        sharedViewModel.bindPhoneResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onBindPhoneResult((Boolean) o);
            }
            public void  onBindPhoneResult(Boolean isSuccess) {
                // null means no pending result; false is cleared with no toast and no reload.
                if (isSuccess != null) {
                    if (isSuccess) {
                        ToastUtils.showToast(activity,
                                UserInfoFragment.this.getResources().getString(R.string.bind_phone_success));
                        // Takes the profile from UserInfoManager again instead of from the
                        // network, so the new phone shows without waiting for loadUserInfo.
                        viewModel.userInfo.postValue(UserInfoManager.getInstance().getUserInfo());
                    }
                    // Resetting to null consumes the result, so it is not handled again when the
                    // observer is next attached; the null it posts back is ignored by the check
                    // above.
                    sharedViewModel.bindPhoneResult.postValue(null);
                }
            }
        });
    }

    /**
     * The avatar corner radius is half of 60dp in pixels, worked out with a right shift: if dp2px
     * gives 180, the radius is 90, which makes a circle on a square view 60dp wide.
     */
    private void setupHeader() {
        setToolbarTitle(getString(R.string.user_info_title));
        applyToolbarStyle();
        //圆角
        binding.avatarImage.setShapeAppearanceModel(binding.avatarImage.getShapeAppearanceModel().toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, ScreenUtils.dp2px(activity, 60f) >> 1)
                .build());
    }

    /**
     * 自定义ToolBar样式
     */
    protected void applyToolbarStyle() {
        setToolbarBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setToolbarTitleColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), com.pridelor.libbase.R.mipmap.ic_back_black, null));
    }

    public class UserInfoClickHandler {

        /** 安全中心 */
        public void onSafeCenterClick() {
            QLog.d(TAG, "toSafeCenter");
            getNavController().navigate(R.id.showSafeCenterFragment);
        }

        /** 绑定手机 */
        public void onBindPhoneClick() {
            QLog.d(TAG, "toBindPhone");
            // TextUtils.isEmpty treats both null and "" as empty, so a user with no phone gets
            // "bind" and any other user gets "update".
            getNavController().navigate(R.id.showBindPhoneFragment, BindPhoneFragment.createArguments(
                    TextUtils.isEmpty(viewModel.userInfo.getValue().getPhone()) ? "bind" : "update"));
        }

        /** 跳转Vip页面 */
        public void onVipClick() {
            QLog.d(TAG, "toVipPage");
            new PayManager().openPayPage(activity);
        }

        /** 退出登录 */
        public void onLogoutClick() {
            QLog.d(TAG, "outLogin");
            // exitPage runs only when the dialog's listener reports onLoginExit; if the dialog is
            // dismissed any other way, the page stays open.
            LogoutManager.getInstance().showLogoutDialogWithCallback(activity, new LogoutManager.LoginExitListener() {
                @Override
                public void onLoginExit() {
                    exitPage();
                }
            });
        }
    }
}
