/*
 * Account deletion screen. A click that reaches the layout's handler opens a confirmation dialog,
 * and confirming it calls the view model's logout. The outcome comes back through logoutResult.
 * The observer treats an ApiException as failure: it logs, reports and shows a toast with the
 * error code. Any other value counts as success: stored user info is cleared, the userId common
 * header is blanked and logout listeners are notified. The toolbar is styled in onViewCreated
 * before the observer is registered.
 */
package com.pridelor.login.ui.logoutaccount;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.libbase.utils.DensityUtils;
import com.pridelor.libbase.utils.ToastUtils;
import com.pridelor.login.BR;
import com.pridelor.login.LoginEventHub;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.error.AuthException;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpHeaders;

/**
 * 注销账号 Fragment
 */
public class LogoutAccountFragment extends BaseFragment {
    private static final String TAG = "LogoutAccountFragment";
    /**
     * Set in initViewModel. It must be non-null before createBindingConfig runs, because the
     * binding config captures this reference for the layout.
     */
    private LogoutAccountViewModel viewModel;

    @Override
    protected void initViewModel() {
        viewModel = provideViewModel(LogoutAccountViewModel.class);
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        DataBindingConfig bindingConfig = new DataBindingConfig(R.layout.logout_account_fragment, BR.viewModel, viewModel)
                .addBindingParam(BR.handler, new LogoutClickHandler());

        return bindingConfig;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateStatusBar();
        // A 2dp elevation, converted to pixels for the current screen density.
        toolbar.setElevation(DensityUtils.dp2px(context, 2.0F));
        setupToolbar();
        // Registered in onViewCreated with the view lifecycle owner. Each recreated view therefore
        // gets one observer, and an old observer stops when its view is destroyed.
        observeLogoutResult();
    }

    private void observeLogoutResult() {
        // The value is typed Object because the view model posts either an ApiException or the
        // success entity. Any value that is not an ApiException, including null, takes the success
        // branch.
        viewModel.logoutResult.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                if (result instanceof ApiException) {
                    //失败
                    try {
                        QLog.log(TAG, "注销用户失败 : " + ((ApiException) result).getMessage());
                        QLog.log(TAG, "headers : " + EasyHttp
                                .getInstance()
                                .getCommonHeaders().toString());

                        ErrorReporter.report(new AuthException(((ApiException) result).getMessage()));
                    } catch (Exception e) {

                    }
                    // The message is the error string resource with the numeric code appended
                    // directly, so a code of 401 ends the text with "401".
                    ToastUtils.showToast(context, getResources().getString(R.string.logout_account_error)
                            + ((ApiException) result).getCode());
                } else {
                    QLog.log(TAG, "注销用户成功");
                    ToastUtils.showToast(context, getResources().getString(R.string.logout_account_success));

                    // The order matters. Stored user info is cleared first, then the userId common
                    // header is set to an empty string so later requests carry no id, and only
                    // then are logout listeners notified, so they see the cleared state.
                    UserInfoManager.getInstance().clearUserInfo();
                    HttpHeaders headers = new HttpHeaders();
                    headers.put("userId", "");
                    EasyHttp.getInstance().addCommonHeaders(headers);
                    LoginEventHub.getInstance().notifyLogoutListeners();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        onPageResume();
    }

    private void setupToolbar() {
        setToolbarTitle(getString(R.string.logout_account_title));
        setupToolbarStyle();
    }

    /**
     * Protected, so a subclass can replace the white background, dark title and black back icon
     * with its own styling.
     */
    protected void setupToolbarStyle() {
        setToolbarBackgroundColor(ContextCompat.getColor(context, com.pridelor.libbase.R.color.white));
        setToolbarTitleColor(ContextCompat.getColor(context, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), com.pridelor.libbase.R.mipmap.ic_back_black, null));
    }

    /**
     * handler 可以理解为点击事件  也可以是其他作用，总之 只要在layout中传递过即可
     */
    public class LogoutClickHandler {
        public void onLogoutClick() {
            QLog.log(TAG, "onLogoutAccountClick");
            //注销
            showLogoutDialog();
        }
    }

    private void showLogoutDialog() {
        // Without a context no dialog can be built, so the click does nothing.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.qnet_abc_alert_dialog_material);
        builder.setMessage(context.getResources().getString(R.string.logout_account_dialog_title));
        // Cancelable, so back or an outside tap closes the dialog without logging out.
        builder.setCancelable(true);
        // Only the positive button starts logout. The request runs in the view model, so its
        // result still reaches the observer after this dialog is dismissed.
        builder.setPositiveButton(context.getResources().getString(R.string.logout_account_dialog_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewModel.logout();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.logout_account_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * 获取 title
     *
     * @return title
     */
    @Override
    public String getTitle() {
        return "账号注销页面";
    }
}
