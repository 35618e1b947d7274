/*
 * Logout callback tied to one pay screen: once the user exits the account, it puts the shared view
 * model's user name into that screen's login text and reloads its web container.
 */
package com.pridelor.appbase;

import com.pridelor.login.LogoutManager;
import com.pridelor.paylibrary.ui.PayExecuteActivity;

class BaseApp$13$1 implements LogoutManager.LoginExitListener {
    final PayExecuteActivity payActivity;
    final BaseApp this$0;

	BaseApp$13$1(PayExecuteActivity payActivity, BaseApp app) {
		this.payActivity = payActivity;
		this$0 = app;
	}
    @Override
    public void onLoginExit() {
        payActivity.setLoginText(this$0.mShareAppViewModel.getUserName());
        payActivity.reloadWebContainer();
    }
}
