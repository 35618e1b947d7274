/*
 * Relays the outcome of an account request to one of three receivers, picked by kind. Kind 0 wakes
 * the thread that RetryInterceptor parks on the ApiClient monitor while a new access token is
 * fetched. The other two kinds first call the same helper with their screen. They then clear the
 * must-sign-in flag on SUCCESS or log an error otherwise. Finally they move the screen on: the
 * splash screen to guest sign-in or onboarding, the agreement fragment through its helper.
 */
package app.host;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.setup.OnboardingAgreementFragment;

import app.account.AuthCallback;
import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

public final class AccountStatusListener implements AuthCallback {
    // 0: wakes a waiting ApiClient, 1: SplashActivity, otherwise: OnboardingAgreementFragment
    public final int kind;
    public final Object target;

    public AccountStatusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Enums.AccountProcessStatus accountProcessStatus) {
        switch (this.kind) {
            case 0:
                ApiClient apiClient = (ApiClient) this.target;
                // notifyAll needs the monitor; it can be taken because the wait in
                // RetryInterceptor releases it.
                synchronized (apiClient) {
                    apiClient.notifyAll();
                }
                return;
            case 1:
                SplashActivity activity = (SplashActivity) this.target;
                org.slf4j.helpers.c_2.U0(activity, false);
                if (accountProcessStatus == Enums.AccountProcessStatus.SUCCESS) {
                    PreferenceStores.accountPreferences.putBoolean("KEY_MUST_SIGN_IN_AFTER_SMART_SWITCH", false);
                } else {
                    PenLog.logError("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "sign in in Onboarding failed by KEY_MUST_SIGN_IN_AFTER_SMART_SWITCH");
                }
                // Whatever the status, a stored guest id sends the splash screen to guest sign-in
                // and its absence sends it to onboarding.
                if (SsoAccountManager.getInstance(activity).hasGuestId()) {
                    activity.requestGuestSignIn();
                    return;
                } else {
                    activity.gotoOnboardingActivity();
                    return;
                }
            default:
                OnboardingAgreementFragment fragment = (OnboardingAgreementFragment) this.target;
                org.slf4j.helpers.c_2.U0(fragment.getActivity(), false);
                if (accountProcessStatus == Enums.AccountProcessStatus.SUCCESS) {
                    PreferenceStores.accountPreferences.putBoolean("KEY_MUST_SIGN_IN_AFTER_SMART_SWITCH", false);
                } else {
                    PenLog.logError("com.talriren.pen.ui.setup.k", PLog.LogCategory.COMMON, "sign in in Onboarding failed by KEY_MUST_SIGN_IN_AFTER_SMART_SWITCH");
                }
                // The helper always goes on to the main screen, whatever the status.
                fragment.getHelper().a();
                return;
        }
    }
}
