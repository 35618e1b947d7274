package com.pridelor.appbase;

import com.pridelor.login.LogoutManager;

/**
 * Logout-exit handler for the pay screen: refresh the login text, then reload.
 */
class BaseApp$13$1 implements LogoutManager.LoginExitListener {
   final  BaseApp$13 owner;

	BaseApp$13$1( BaseApp$13 o) {
		owner = o;
	}
    @Override
    public void onLoginExit() {
        owner.payActivity.setLoginText(owner.this$0.mShareAppViewModel.getDisplayName());
        owner.payActivity.reloadWebContainer();
    }
}
