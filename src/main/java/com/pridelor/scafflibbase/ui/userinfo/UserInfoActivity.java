/*
 * Shows the user info layout and closes the page when either of two login event sources reports a
 * logout or a login exit. onCreate registers one listener with each shared singleton, and
 * onDestroy removes both again.
 */
package com.pridelor.scafflibbase.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelor.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.login.LoginEventHub;
import com.pridelor.login.LogoutManager;
import com.pridelor.scafflibbase.R;

public class UserInfoActivity extends BaseActivity implements ShowAdTagInterface {

    private LoginEventHub.LogoutListener mLogoutListener;
    private LogoutManager.LoginExitListener mLoginExitListener;

    /**
     * Starts the page with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qnet_scaff_user_info_activity);

        //退出登录监听，登出时结束当前页面
        mLogoutListener = new LoginEventHub.LogoutListener() {
            @Override
            public void onLogoutAccount() {
                // The guard skips a second finish if the page is already closing. Each listener
                // unregisters itself on the path that finishes; onDestroy removes any that remain.
                if (!isFinishing()) {
                    LoginEventHub.getInstance().removeLogoutListener(this);
                    finish();
                }
            }
        };
        LoginEventHub.getInstance().addLogoutListener(mLogoutListener);

        //登录注销监听
        mLoginExitListener = new LogoutManager.LoginExitListener() {
            @Override
            public void onLoginExit() {
                // Uses the same guard and self-removal as the logout listener, but is driven by
                // LogoutManager's login-exit event.
                if (!isFinishing()) {
                    LogoutManager.getInstance().removeListener(this);
                    finish();
                }
            }
        };
        LogoutManager.getInstance().addListener(mLoginExitListener);
    }

    @Override
    public void onDestroy() {
        // This covers a page closed by other means, whose listeners never fired and are still
        // registered.
        LoginEventHub.getInstance().removeLogoutListener(mLogoutListener);
        LogoutManager.getInstance().removeListener(mLoginExitListener);
        super.onDestroy();
    }
}
