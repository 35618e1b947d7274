/*
 * Callback for an account process result: on FAIL it sets the must-sign-in flag in account
 * preferences, and any other status changes nothing.
 */
package app.drawing.storage;

import com.talriren.pen.common.Enums;

import app.account.AuthCallback;
import app.prefs.PreferenceStores;

public final class SignInRequiredListener implements AuthCallback {
    @Override
    public final void onResult(Enums.AccountProcessStatus accountProcessStatus) {
        if (accountProcessStatus == Enums.AccountProcessStatus.FAIL) {
            PreferenceStores.accountPreferences.putBoolean("KEY_MUST_SIGN_IN_AFTER_SMART_SWITCH", true);
        }
    }
}
