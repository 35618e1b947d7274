/*
 * Settings host activity that closes itself when the user logs out.
 */
package com.pridelor.scafflibbase.ui.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.login.LoginEventHub;
import com.pridelor.scafflibbase.R;

public class SetActivity extends BaseActivity {

    /**
     * Held as a field so the same instance can be removed in onDestroy; it finishes this activity
     * on logout.
     */
    private final LoginEventHub.LogoutListener logoutListener = new LoginEventHub.LogoutListener() {
        @Override
        public void onLogoutAccount() {
            SetActivity.this.finish();
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context,SetActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qnet_scaff_set_activity);
        LoginEventHub.getInstance().addLogoutListener(logoutListener);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the hub stops holding the destroyed activity and
        // calling finish on it.
        LoginEventHub.getInstance().removeLogoutListener(logoutListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setStatusBarDarkFont();
    }

}
