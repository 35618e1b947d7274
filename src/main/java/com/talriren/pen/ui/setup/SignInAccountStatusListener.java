/*
 * Reacts to the outcome of account processing for SignInActivity. On success with an account, it
 * notifies account observers, registers for push and refreshes a count. It then either finishes
 * sign-in on a worker thread or, when launched for the SDK login service, binds LoginService to
 * request an access token. Success without an account leads to a guest agreement request for one
 * account type and a failure dialog for others. FAIL shows a retry dialog, and the SDK-error
 * status restarts sign-in on the UI thread.
 */
package com.talriren.pen.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;

import app.account.AuthCallback;
import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.callback.PushRegistrar;
import app.drawing.storage.ArtworkSelectionListener;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.account.sso.LoginService;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.common.dialog.SignUpFailedDialog;
import com.talriren.pen.ui.common.dialog.SignInRetryDialog;
import com.talriren.pen.winset.WinsetDialogFragment;

import vellalor.lifecycle.u0_2;

public final class SignInAccountStatusListener implements AuthCallback {

	public final SignInActivity activity;

	public SignInAccountStatusListener(SignInActivity signInActivity) {
		this.activity = signInActivity;
	}

	@Override
	public final void onResult(Enums.AccountProcessStatus status) {
		SignInActivity activity = this.activity;
		// Dialogs and service bindings must not be started on an activity that is going away, so
		// late results are dropped.
		if (activity.isDestroyed() || activity.isFinishing()) {
			return;
		}
		SsoAccountManager manager = SsoAccountManager.getInstance(activity);
		switch (status) {
			case SUCCESS:
				if (manager.hasAccount()) {
					Handler handler = ObserverHub.getInstance().registry.getAccountObservable().handler;
					// Message 0 is posted to the account observable's handler before any of the
					// follow-up work starts.
					handler.sendMessage(handler.obtainMessage(0));
					PushRegistrar.register(PenUpApp.instance.getApplicationContext());
					u0_2.i().refreshRecentCount(PenUpApp.instance.getApplicationContext());
					if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
						Intent intent = activity.getIntent();
						BaseBundle extras = intent.getExtras();
						boolean isLoginService = false;
						if (extras != null) {
							isLoginService = extras.getBoolean("extra_login_service", false);
						}
						// The service path is taken only when extras exist and carry
						// extra_login_service set to true. Every other case refreshes the linked
						// account and finishes on a new thread.
						if (extras == null || !isLoginService) {
							PreferenceStores.linkedAccount.refresh();
							new Thread(new SignInRunnable(activity, 0)).start();
						} else {
							String clientId = extras.getString("extra_login_service_client_id");
							String redirectUrl = extras.getString("extra_login_service_redirect_url");
							String scope = extras.getString("extra_login_service_scope");
							Intent serviceIntent = new Intent(activity, LoginService.class);
							serviceIntent.putExtra("extra_local_binder", true);
							activity.bindService(serviceIntent, new SignInServiceConnection(activity, clientId, redirectUrl, scope), Context.BIND_AUTO_CREATE);
						}
					} else {
						if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.APP_SHORTCUT_POST_AN_IMAGE)) {
							// -1 is Activity.RESULT_OK. Resetting the launch mode to GENERAL stops
							// later sign-ins from being treated as the shortcut launch.
							activity.setResult(-1);
							PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
						}
						PreferenceStores.linkedAccount.refresh();
						new Thread(new SignInRunnable(activity, 0)).start();
					}
					return;
				}
				// Reached when processing succeeded but no account exists yet. One account type
				// goes on to the guest agreement request, and every other type has its session
				// cleared and is shown the sign-up failed dialog.
				if (activity.accountType.equals(AccountType.SAMSUNG_ACCOUNT)) {
					activity.showProgressDialog(false);
					if (SsoAccountManager.queryChildAccount()) {
						raltatia.jvm.internal.m_2.p0(activity);
					}
					com.talriren.pen.controller.AgreementController agreementController =
							new com.talriren.pen.controller.AgreementController(activity);
					agreementController.setRequestListener(new CallbackDispatcher(this, 3));
					agreementController.requestGuestAgreement(0, SsoAccountManager.getInstance(activity).getGuestId(), raltatia.reflect.AppUtils.getRegionCode());
				} else {
					activity.loginManager.clearSession();
					activity.showProgressDialog(false);
					WinsetDialogFragment.showFragment(activity, new SignUpFailedDialog());
				}
				return;
			case FAIL:
				activity.showProgressDialog(false);
				ArtworkSelectionListener listener = new ArtworkSelectionListener(this, 23);
				SignInRetryDialog errorDialog = new SignInRetryDialog();
				errorDialog.presenter = listener;
				WinsetDialogFragment.showFragment(activity, errorDialog);
				return;
			case GOOGLE_SDK_ERROR:
				PenLog.logFlagged("com.talriren.pen.ui.setup.SignInActivity", PLog.LogCategory.SSO_AUTH, "Cancel and sign in - " + activity.accountType);
				activity.runOnUiThread(new SignInRunnable(activity, 1));
				return;
			default:
				// A status without a branch here stops processing with an exception.
				throw new IllegalStateException("Unexpected value: " + status);
		}
	}
}
