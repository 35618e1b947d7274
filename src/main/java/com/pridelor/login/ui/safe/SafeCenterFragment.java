/*
 * Shows the safety center screen and gives it a white toolbar with a dark title, a back icon and a
 * 2dp shadow. The layout binds to a SafeCenterViewModel, which holds no state, under viewModel,
 * and to a LogoutClickHandler under click. Its one action navigates to the logout-account
 * destination through the navigation controller.
 */
package com.pridelor.login.ui.safe;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.libbase.utils.DensityUtils;
import com.pridelor.login.BR;
import com.pridelor.login.R;
import com.pridelor.qlog.QLog;

/**
 * Set-up runs in this order: initViewModel creates the view model, createBindingConfig binds it to
 * the layout, and onViewCreated then styles the toolbar.
 */
public class SafeCenterFragment extends BaseFragment {
    private static final String TAG = "SafeCenterFragment";
    private SafeCenterViewModel viewModel;
    @Override
    protected void initViewModel() {
        viewModel = provideViewModel(SafeCenterViewModel.class);
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        return new DataBindingConfig(R.layout.safe_center_fragment,BR.viewModel,viewModel)
                .addBindingParam(BR.click, new LogoutClickHandler());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        this.toolbar.setElevation(DensityUtils.dp2px(this.activity, 2.0f));
        initTitleBar();
    }

    /**
     * The title is set before applyToolbarStyle runs, so the colour applies to the new text.
     */
    private void initTitleBar() {
        setToolbarTitle(getString(R.string.user_info_item_safe_center));
        applyToolbarStyle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageResume is called each time the page returns to the foreground, after the base
        // class's own resume work.
        onPageResume();
    }

    /**
     * 自定义ToolBar样式
     */
    protected void applyToolbarStyle() {
        setToolbarBackgroundColor(ContextCompat.getColor(this.activity, com.pridelor.libbase.R.color.white));
        setToolbarTitleColor(ContextCompat.getColor(this.activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), com.pridelor.libbase.R.mipmap.ic_back_black, null));
    }

    /**
     * Inner, not static, so it can reach the fragment's navigation controller; the layout calls
     * onLogoutClick through the click variable.
     */
    public class LogoutClickHandler {
        public void onLogoutClick() {
            QLog.d(TAG, "onLogOutAccountClick");
            getNavController().navigate(R.id.showLogoutAccountFragment);
        }
    }

    @Override
    public String getTitle() {
        // A fixed page name, unlike the toolbar title, which comes from a string resource.
        return "安全中心页面";
    }
}
