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

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qnet_scaff_user_info_activity);

        //退出登录监听，登出时结束当前页面
        LoginManager3.getInstance().addLogoutListener(new LoginManager3.LogoutListener() {
            @Override
            public void onLogoutAccount() {
                // The guard skips a second finish if the page is already closing. Each listener
                // unregisters itself only on the path that finishes.
                if (!isFinishing()) {
                    LoginManager3.getInstance().removeLogoutListener(this);
                    finish();
                }
            }
        });

        //登录注销监听
        LogoutManager.getInstance().addListener(new LogoutManager.LoginExitListener() {
            @Override
            public void onLoginExit() {
                if (!isFinishing()) {
                    LogoutManager.getInstance().removeListener(this);
                    finish();
                }
            }
        });
    }
}
