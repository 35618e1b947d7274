package com.pridelor.scafflibbase.ui.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelor.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.BaseActivity;
import com.pridelor.login.LoginManager3;
import com.pridelor.login.LogoutManager;
import com.pridelor.scafflibbase.R;

/**
 * Hosts the user info layout and closes itself when the account logs out or the login exits.
 */
public class UserInfoActivity extends BaseActivity implements ShowAdTagInterface {

    private LoginManager3.LogoutListener mLogoutListener;
    private LogoutManager.LoginExitListener mLoginExitListener;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qnet_scaff_user_info_activity);

        //退出登录监听，登出时结束当前页面
        mLogoutListener = new LoginManager3.LogoutListener() {
            @Override
            public void onLogoutAccount() {
                // The guard skips a second finish if the page is already closing. Each listener
                // unregisters itself on the path that finishes; onDestroy removes any that remain.
                if (!isFinishing()) {
                    LoginManager3.getInstance().removeLogoutListener(this);
                    finish();
                }
            }
        };
        LoginManager3.getInstance().addLogoutListener(mLogoutListener);

        //登录注销监听
        mLoginExitListener = new LogoutManager.LoginExitListener() {
            @Override
            public void onLoginExit() {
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
        LoginManager3.getInstance().removeLogoutListener(mLogoutListener);
        LogoutManager.getInstance().removeListener(mLoginExitListener);
        super.onDestroy();
    }
}
