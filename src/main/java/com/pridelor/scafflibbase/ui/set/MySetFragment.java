/*
 * Settings list fragment that restyles the shared title bar and reads row icons and titles from
 * array resources. It hides the user-info row in some cases and maps two row titles to actions.
 * Clicks are matched by comparing the row title with string resources, so the titles array and
 * these strings must agree. The back press and the title back button both finish the hosting
 * activity.
 */
package com.pridelor.scafflibbase.ui.set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.libbase.ui.setting.SettingFragment;
import com.pridelor.libbase.ui.setting.SettingViewModel;
import com.pridelor.libbase.utils.DensityUtils;
import com.pridelor.login.UserInfoManager;
import com.pridelor.scafflibbase.R;

public class MySetFragment extends SettingFragment {

    private static final String TAG = "MySetFragment";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //改标题栏样式
        setTitleTextSize((float) DensityUtils.sp2px(mActivity, 29.0F));
        setBackButtonSize((float) DensityUtils.dp2px(mActivity, 14.0F));
        //返回+黑色
        setBackIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_back_black, null));

        SettingViewModel viewModel = provideViewModel(SettingViewModel.class);
        // Posting true asks the shared SettingViewModel to refresh; a null view model is tolerated
        // and skips the refresh.
        if(viewModel!=null) viewModel.refreshLiveData.postValue(true);
    }

    @Override
    protected void onTitleBackClick() {
        super.onTitleBackClick();
        mActivity.finish();
    }

    @Override
    protected void handleBackPressed() {
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is refreshed on every resume, so rows pick up state that changed while another
        // page was on top.
        refreshPage();
    }

    @Override
    protected void onItemClick(String title) {
        Intent intent = new Intent(mActivity, BrowserActivity.class);
        if (getResources().getString(R.string.user_info_title).equals(title)) {
            getNavController().navigate(R.id.showUserInfoFragment);
        } else if (getResources().getString(R.string.my_feedback).equals(title)) {
            BrowserActivity.startBrowser(mActivity, BrowserActivity.FEEDBACK_URL);
        }
    }

    @Override
    public int getIconArrayRes() {
        return R.array.array_my_setting_icon;
    }

    @Override
    public int getTitleArrayRes() {
        return R.array.array_my_setting_title;
    }

    @Override
    protected boolean shouldHideItem(String itemViewTitle,String itemViewIcon) {
        if (mActivity.getString(R.string.user_info_title).equals(itemViewTitle)) {
            // The user-info row is hidden when its icon value is "default" or contains "login",
            // whatever the login state; for example, an icon "ic_login" hides it even for a
            // logged-in user.
            if ("default".equals(itemViewIcon)) {
                return true;
            } else if (itemViewIcon.contains("login")) {
                return true;
            }
            // 未登录时隐藏用户信息项
            return !UserInfoManager.getInstance().isLoggedIn();
        }

        return false;
    }

    @Override
    public String getTitle() {
        return "设置页面";
    }
}
