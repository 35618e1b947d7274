/*
 * Runs one of two sign-in follow-ups for SignInActivity: mode 0 clears guest drafts and finishes
 * the activity, and any other mode restarts sign-in.
 */
package com.talriren.pen.ui.setup;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

public final class SignInRunnable implements Runnable {

	public final int mode;
	public final SignInActivity activity;

	public SignInRunnable(SignInActivity signInActivity, int mode) {
		this.mode = mode;
		this.activity = signInActivity;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		SignInActivity signInActivity = this.activity;
		switch (mode) {
			case 0:
				// Mode 0 is started on a new thread by the status listener. Drafts are cleared
				// only when the login manager holds an account.
				signInActivity.showProgressDialog(true);
				BaseItem baseItem = signInActivity.loginManager.account;
				if (baseItem != null) {
					DrawingViewUtils.clearGuestDrafts(baseItem.getId());
				}
				signInActivity.showProgressDialog(false);
				signInActivity.finish();
				break;
			default:
				// The old session is cleared before sign-in starts again with the account type
				// fixed in the call below.
				signInActivity.loginManager.clearSession();
				signInActivity.signIn(AccountType.GOOGLE);
				break;
		}
	}
}
