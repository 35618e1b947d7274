/*
 * Drives account sign-in: onCreate shows a message dialog, then signIn creates an auth session for
 * the chosen AccountType and either reuses a valid login, requests a new access token or starts
 * the provider's own login. Results come back through accountProcessListener or onActivityResult,
 * which chains further screens by request code, compares an age value from the result data with
 * minAccountVersion, and ends in SetupActivity, an age dialog or finishSignIn. The listener fields
 * belong to each activity instance and are reattached to restored dialogs in
 * onRestoreInstanceState. A suspend observer registered in onCreate shows the message dialog
 * again.
 */
package com.talriren.pen.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.account.auth.SamsungAccountNotFoundException;
import com.talriren.pen.account.sso.LoginServiceManager;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.SignInSuspendObserver;
import com.talriren.pen.model.AgreementItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.AgeWarningDialogFragment;
import com.talriren.pen.ui.common.dialog.SignInDialogFragment;
import com.talriren.pen.ui.common.dialog.VerifyAgeDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.AuthProvider;
import app.account.SamsungAuthHandler;
import app.account.SsoAccountManager;
import analytics.AnalyticsTracker;
import callback.CancelListener;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class SignInActivity extends BaseActivity implements CancelListener {
    /**
     * onCreate registers this same instance and onDestroy unregisters it.
     */
    public SignInSuspendObserver suspendObserver;
    public AccountType accountType;
    public AgreementItem agreementItem;
    /**
     * Starts as DEFAULT and is replaced by the message_type extra when one is present; its
     * messageStringId becomes the dialog text.
     */
    public Enums.MessageType messageType;
    /**
     * Taken from the MODE extra, 0 when absent, and handed to SignInDialogFragment.
     */
    public int mode = 0;
    /**
     * Threshold for the value read from result data for requests 4101 and 4103; lower values lead
     * to an age dialog.
     */
    public int minAccountVersion;
    // Set while the Samsung account sign-in screen is shown; the activity finishes on the next resume.
    public static boolean finishOnResume;
    /**
     * Index 0 is given to AgeWarningDialogFragment and index 1 to VerifyAgeDialogFragment;
     * onRestoreInstanceState reattaches these same instances.
     */
    public final SignInDialogListener blockedDialogListener = new SignInDialogListener(this, 0);
    public final SignInDialogListener retryDialogListener = new SignInDialogListener(this, 1);
    /**
     * Receives every status from signIn and from the access-token requests made in
     * onActivityResult.
     */
    public final SignInAccountStatusListener accountProcessListener = new SignInAccountStatusListener(this);

    /**
     * Static entry point for other classes, because showAccountDialog is private.
     */
    public static void showDialogFrom(SignInActivity signInActivity) {
        signInActivity.showAccountDialog();
    }

    private void showAccountDialog() {
        AgeWarningDialogFragment dialogFragment = new AgeWarningDialogFragment();
        dialogFragment.callback = this.blockedDialogListener;
        // Not cancelable, so the user can leave it only through its callback.
        dialogFragment.setCancelable(false);
        WinsetDialogFragment.showFragment(this, dialogFragment);
    }

    /**
     * Clears the session and hides progress before leaving. For image-post shortcut or share-via
     * launches it resets launchMode to GENERAL and finishes the whole task; in other modes only
     * this activity finishes.
     */
    public final void finishSignIn() {
        this.loginManager.clearSession();
        showProgressDialog(false);
        if (!PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.APP_SHORTCUT_POST_AN_IMAGE) && !PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SHARE_VIA)) {
            finish();
        } else {
            PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
            finishAffinity();
        }
    }

    public final void showMessageDialog() {
        // messageType must be non-null here; onCreate sets it to DEFAULT before the first call.
        int messageStringId = this.messageType.messageStringId;
        int dialogMode = this.mode;
        SignInDialogFragment dialogFragment = new SignInDialogFragment();
        dialogFragment.messageId = messageStringId;
        dialogFragment.mode = dialogMode;
        WinsetDialogFragment.showFragment(this, dialogFragment);
    }

    public final void openSetupActivity() {
        Intent intent = new Intent(this, SetupActivity.class);
        intent.putExtra("EXTRA_AGREEMENT_ITEM", this.agreementItem);
        startActivity(intent);
        // In SSO_WITH_PENUP_SDK mode this activity stays beneath SetupActivity; in every other
        // mode it finishes.
        if (!PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
            finish();
        }
    }

    /**
     * Without a network only a toast appears, and accountType keeps its old value.
     */
    public final void signIn(AccountType type) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        this.accountType = type;
        SsoAccountManager manager = SsoAccountManager.getInstance(this);
        // The session is created and stored on the manager before the check; a saved account is
        // loaded only if the session exists and the context reference is still set.
        if ((manager.provider = raltatia.reflect.AppUtils.createAccountSession(manager, type)) != null && manager.contextRef.get() != null) {
            AuthProvider provider = manager.provider;
            Context context = (Context) manager.contextRef.get();
            // The provider loads its saved account only when one was chosen and the context
            // reference is still alive.
            provider.loadSavedAccount(context);
        }
        // Three outcomes: a valid login with a token reports SUCCESS at once, a valid login
        // without a token requests a new one, and no login starts a sign-in flow.
        boolean loginValid = manager.isLoginValid();
        SignInAccountStatusListener listener = this.accountProcessListener;
        if (loginValid) {
            showProgressDialog(true);
            if (manager.hasAccessToken()) {
                PenLog.logDebug(SignInActivity.class.getName(), PLog.LogCategory.SSO_AUTH, "account is not registered on PENUP service yet.");
                listener.onResult(Enums.AccountProcessStatus.SUCCESS);
                return;
            }
            PenLog.logDebug(SignInActivity.class.getName(), PLog.LogCategory.SSO_AUTH, "account has been registered on the device without access token");
            // The listener gets the token result later; for SAMSUNG_ACCOUNT control falls through
            // and hides the progress just shown, while other types return with it still visible.
            manager.requestNewAccessToken(listener);
            if (!AccountType.SAMSUNG_ACCOUNT.equals(type)) {
                return;
            }
        } else {
            PenLog.logDebug(SignInActivity.class.getName(), PLog.LogCategory.SSO_AUTH, "account is not registered on the device.");
            // For SAMSUNG_ACCOUNT when G0 returns false, the provider is cast to
            // SamsungAuthHandler, so a different provider type throws ClassCastException.
            if (AccountType.SAMSUNG_ACCOUNT.equals(type) && !raltatia.jvm.internal.m_2.G0()) {
                SamsungAuthHandler samsungAuthHandler = (SamsungAuthHandler) manager.provider;
                samsungAuthHandler.callback = listener;
                // Static, so the next SignInActivity to resume finishes itself and clears the
                // flag.
                finishOnResume = true;
                SaResponseReceiverActivity.signIn(this);
                return;
            }
            try {
                AuthProvider provider = manager.provider;
                if (provider == null) {
                    // Caught by the same handler as SamsungAccountNotFoundException, so both only
                    // log and then hide the progress dialog.
                    throw new IllegalStateException("AccountController is null");
                }
                provider.startLogin(this, listener);
                return;
            } catch (SamsungAccountNotFoundException | IllegalStateException samsungAccountNotFoundException) {
                PenLog.logErrorTrace(SignInActivity.class.getName(),
                    PLog.LogCategory.SSO_AUTH, samsungAccountNotFoundException.getMessage(), samsungAccountNotFoundException);
            }
        }
        // Reached after a logged login failure, or after a token request for SAMSUNG_ACCOUNT.
        showProgressDialog(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PenLog.logFlagged(SignInActivity.class.getName(), PLog.LogCategory.SSO_AUTH, "onActivityResult, requestCode : " + requestCode + ", resultCode : " + resultCode);
        SsoAccountManager manager = this.loginManager;
        // resultCode -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED.
        switch (requestCode) {
            case 4005:
                // Any result other than OK or canceled does nothing for this request.
                if (resultCode == -1) {
                    PenLog.logDebug(SignInActivity.class.getName(), PLog.LogCategory.SSO_AUTH, "Samsung account is signed in now. Please wait until checking account after receiving access token");
                    manager.requestNewAccessToken(this.accountProcessListener);
                } else if (resultCode == 0) {
                    finishSignIn();
                }
                break;
            // These three request codes share one path: show progress, then request a token on OK
            // or end sign-in on any other result.
            case 4006:
            case 4009:
            case 64206:
                showProgressDialog(true);
                if (resultCode == -1) {
                    PenLog.logDebug(SignInActivity.class.getName(), PLog.LogCategory.SSO_AUTH, this.accountType + " account is signed in now. Please wait until checking account after receiving access token");
                    manager.requestNewAccessToken(this.accountProcessListener);
                } else {
                    finishSignIn();
                }
                break;
            case 4007:
                showProgressDialog(true);
                // Progress stays shown unless the result is canceled, which ends sign-in.
                if (resultCode == 0) {
                    finishSignIn();
                }
                break;
            case 6205:
                // On OK the profile page opens for request 4102; when it returns, the intent from
                // b0 starts for 4103.
                if (resultCode == -1) {
                    Intent profileIntent = new Intent("android.intent.action.VIEW");
                    profileIntent.setData(Uri.parse("samsungaccount://ProfilePage"));
                    startActivityForResult(profileIntent, 4102);
                } else {
                    finishSignIn();
                }
                break;
            default:
                switch (requestCode) {
                    case 4101:
                        // With minAccountVersion 14, a value of -1 shows VerifyAgeDialogFragment,
                        // 10 shows AgeWarningDialogFragment, and 14 or more opens SetupActivity.
                        int actualAge = raltatia.jvm.internal.m_2.K(data);
                        if (actualAge < this.minAccountVersion) {
                            if (actualAge < 0) {
                                VerifyAgeDialogFragment dialogFragment = new VerifyAgeDialogFragment();
                                dialogFragment.resultListener = this.retryDialogListener;
                                dialogFragment.setCancelable(false);
                                WinsetDialogFragment.showFragment(this, dialogFragment);
                            } else {
                                showAccountDialog();
                            }
                        } else {
                            openSetupActivity();
                        }
                        break;
                    case 4102:
                        Intent accessTokenIntent2 = raltatia.jvm.internal.m_2.b0();
                        startActivityForResult(accessTokenIntent2, 4103);
                        break;
                    case 4103:
                        // Unlike 4101, a negative value here goes straight to the age warning, not
                        // the verify dialog.
                        if (raltatia.jvm.internal.m_2.K(data) < this.minAccountVersion) {
                            showAccountDialog();
                        } else {
                            openSetupActivity();
                        }
                        break;
                    default:
                        break;
                }
        }
    }

    @Override
    public final void onCancel() {
        // finishSignIn always runs first; finishAffinity follows only in SDK SSO mode (after
        // unbinding the login service) or for shortcut and share launches (after resetting
        // launchMode), and other modes return.
        finishSignIn();
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
            LoginServiceManager.getInstance().unbindAndReset();
        } else if (!PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.APP_SHORTCUT_POST_AN_IMAGE) && !PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SHARE_VIA)) {
            return;
        } else {
            PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
        }
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        this.messageType = Enums.MessageType.DEFAULT;
        // Written on every create, recreation included.
        PreferenceStores.linkedAccount.putBoolean("KEY_CHECK_HAS_SAMSUNG_ACCOUNT_IN_DEVICE", raltatia.jvm.internal.m_2.s0());
        if (intent != null) {
            if (intent.getSerializableExtra("message_type") != null) {
                // The extra is cast without a type check, so it must be an Enums.MessageType.
                this.messageType = (Enums.MessageType) intent.getSerializableExtra("message_type");
                PenLog.logDebug(SignInActivity.class.getName(), PLog.LogCategory.UI, "Message type: " + this.messageType);
            }
            if (intent.hasExtra("MODE")) {
                this.mode = intent.getIntExtra("MODE", 0);
            }
        }
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the shown
            // dialog.
            this.showMessageDialog();
        }
        // The anonymous observer holds this activity until onDestroy unregisters it.
        this.suspendObserver = new SignInSuspendObserver() {
            @Override
            public void onAccountSuspend() {
                SignInActivity.this.showProgressDialog(false);
                SignInActivity.this.showMessageDialog();
            }
        };
        ObserverHub.getInstance().registry.register(this.suspendObserver);
    }

    @Override
    public final void onDestroy() {
        SsoAccountManager manager = this.loginManager;
        if (manager != null) {
            AuthProvider provider = manager.provider;
            if (provider != null) {
                // The provider is reset before super.onDestroy; the observer is removed after it.
                provider.reset();
            }
        }
        super.onDestroy();
        ObserverHub.getInstance().registry.unregister(this.suspendObserver);
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
            // In SDK SSO mode, destroying this activity also unbinds the login service and closes
            // the task.
            LoginServiceManager.getInstance().unbindAndReset();
            finishAffinity();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        FragmentManager supportFragmentManager = this.fragmentManager;
        int number = WinsetDialogFragment.DEFAULT_TYPE;
        // A restored age dialog still holds the listener of the destroyed activity, so it is
        // pointed at this instance's listener.
        DialogFragment fragment = (WinsetDialogFragment) supportFragmentManager.findFragmentByTag("com.talriren.pen.winset.c");
        // A null fragment passes this check but matches neither instanceof below, so nothing
        // changes.
        if (fragment == null || fragment.getShowsDialog()) {
            if (fragment instanceof AgeWarningDialogFragment) {
                ((AgeWarningDialogFragment) fragment).callback = this.blockedDialogListener;
            } else if (fragment instanceof VerifyAgeDialogFragment) {
                ((VerifyAgeDialogFragment) fragment).resultListener = this.retryDialogListener;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTracker.sendScreenName(this, getClass().getName().trim());
        // Set in signIn before SaResponseReceiverActivity starts; cleared after finishing so a
        // later resume does not finish again.
        if (finishOnResume) {
            finish();
            finishOnResume = false;
        }
    }
}
