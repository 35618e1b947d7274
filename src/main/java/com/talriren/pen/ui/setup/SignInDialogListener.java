/*
 * Handles button choices from sign-in dialogs, and the mode given at construction selects which of
 * two behaviours applies.
 */
package com.talriren.pen.ui.setup;

import android.content.Intent;
import android.net.Uri;

import app.prefs.NetworkUtils;
import listener.DialogListener;

public final class SignInDialogListener implements DialogListener {

	public final int mode;
	public final SignInActivity activity;

	public SignInDialogListener(SignInActivity signInActivity, int mode) {
		this.mode = mode;
		this.activity = signInActivity;
	}

	@Override
	public final void onCancel() {
		// unimplemented
	}

	@Override
	public final void onChoiceSelected(int which) {
		int mode = this.mode;
		SignInActivity signInActivity = this.activity;
		switch (mode) {
			// Mode 0 finishes sign-in only for choice -1 and ignores every other value.
			case 0:
				if (which == -1) {
					signInActivity.finishSignIn();
					break;
				}
				break;
			default:
				// In other modes, -2 finishes sign-in. -1 opens a profile page when the network is
				// connected (result code 4102) or offline mode otherwise (result code 6205). Any
				// other value does nothing.
				if (which != -2) {
					if (which != -1) {
						break;
					}
					if (NetworkUtils.isNetworkConnected()) {
						Intent intent = new Intent("android.intent.action.VIEW");
						intent.setData(Uri.parse("samsungaccount://ProfilePage"));
						signInActivity.startActivityForResult(intent, 4102);
					} else {
						signInActivity.startOfflineModeForResult(6205);
					}
				} else {
					signInActivity.finishSignIn();
				}
				break;
		}
	}
}
