/*
 * Relays sign-in events for startLogin to FacebookAuthProvider. A login updates the stored email,
 * an SNS error goes to showSignInError with finishActivity true, and an open failure reports FAIL.
 */
package app.account;

import android.app.Activity;

import app.sns.SnsAccount;
import app.sns.SnsCallback;
import app.sns.SnsLoginCallback;
import com.talriren.pen.common.Enums;
import com.talriren.pen.internal.sns.SnsController;

public final class FacebookSignInListener implements SnsCallback, SnsLoginCallback {
    public final FacebookAuthProvider provider;
    public final Activity activity;

    public FacebookSignInListener(FacebookAuthProvider provider, Activity activity) {
        this.provider = provider;
        this.activity = activity;
    }

    @Override
    public void onLoggedIn(SnsAccount account) {
        if (activity != null) {
            provider.updateEmail(activity.getApplicationContext(), account.email);
        }
    }

    @Override
    public void onSnsError(SnsController.SnsError error, String msg) {
        // With finishActivity true, an invalid-email error closes the bound activity with
        // RESULT_CANCELED.
        FacebookAuthProvider.showSignInError(activity, error, msg, true);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onStateChanged(SnsController.SnsState state) {
        // Other states are ignored, and FAIL is sent only while the provider still holds a
        // callback.
        if (state == SnsController.SnsState.SNS_STATE_OPEN_FAILED && provider.callback != null) {
            provider.callback.onResult(Enums.AccountProcessStatus.FAIL);
        }
    }
}
