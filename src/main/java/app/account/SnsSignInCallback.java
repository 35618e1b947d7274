/*
 * Carries sign-in events from the Facebook controller back to FacebookAuthProvider. Every mode
 * updates the provider's email on login and sends errors to showSignInError with finishActivity
 * false, so an invalid email only shows a toast. The modes differ only in how they handle the
 * opened state.
 */
package app.account;

import android.content.Context;

import app.sns.SnsAccount;
import app.sns.SnsCallback;
import app.sns.SnsLoginCallback;
import com.talriren.pen.common.Enums;
import com.talriren.pen.internal.sns.SnsController;

public final class SnsSignInCallback implements SnsCallback, SnsLoginCallback {
    // 0 and 1: set by requestAccessToken; 2 and 3: set by addExpiredListener
    public final int mode;
    public final FacebookAuthProvider provider;
    public final Context context;

    public SnsSignInCallback(FacebookAuthProvider provider, Context context, int mode) {
        this.mode = mode;
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onLoggedIn(SnsAccount account) {
        switch (mode) {
            case 1:
                if (context != null) {
                    provider.updateEmail(context.getApplicationContext(), account.email);
                }
                break;
            default:
                if (context != null) {
                    provider.updateEmail(context.getApplicationContext(), account.email);
                }
                break;

        }
    }

    @Override
    public void onSnsError(final SnsController.SnsError error, final String msg) {
        switch (mode) {
            case 0:
                // With finishActivity false, an activity is never closed here, which matters
                // because the context may not be an Activity at all.
                FacebookAuthProvider.showSignInError(context, error, msg, false);
                break;
            default:
                FacebookAuthProvider.showSignInError(context, error, msg, false);
                break;
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStateChanged(SnsController.SnsState snsState) {
        // Mode 0 ignores OPENED. Modes 1, 2 and 3 call requestAccessToken again with the
        // provider's current callback, which reads the stored token anew and saves it if it is
        // non-empty. Example: a mode 3 object installed by addExpiredListener retries the request
        // on OPENED.
        switch (mode) {
            case 0:
                if (snsState == SnsController.SnsState.SNS_STATE_OPENED) {
                    //nothing to do
                } else if (snsState == SnsController.SnsState.SNS_STATE_OPEN_FAILED && provider.callback != null) {
                    provider.callback.onResult(Enums.AccountProcessStatus.FAIL);
                }
                break;
            default:
                if (snsState == SnsController.SnsState.SNS_STATE_OPENED) {
                    provider.requestAccessToken(context, provider.callback, false);
                } else if (snsState == SnsController.SnsState.SNS_STATE_OPEN_FAILED && provider.callback != null) {
                    // OPEN_FAILED reports FAIL in every mode, but only while the provider still
                    // has a callback.
                    provider.callback.onResult(Enums.AccountProcessStatus.FAIL);
                }
                break;

        }
    }
}
