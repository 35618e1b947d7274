/*
 * Runs Facebook sign-in for the account session by reading and writing the Facebook slot of
 * SnsAccountStore, driving the shared sign-in controller and reporting outcomes through an
 * AuthCallback. requestAccessToken either reuses a stored token through saveAccessToken, or
 * installs SnsSignInCallback objects on the controller and starts sign-in from an Activity; those
 * objects call back into this provider. The callback field is the state shared with them.
 * requestAccessToken sets it and reset clears it.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.privivik.pen.R;
import com.facebook.AccessToken;
import com.talriren.pen.account.sso.AccountStatusCallback;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.sns.SnsController;
import com.talriren.pen.internal.sns.SnsInfoManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.setup.SignInAccountStatusListener;

import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.sns.FacebookSignInController;
import app.sns.SnsAccountStore;
import app.sns.SnsControllerRegistry;

import java.util.ArrayList;
import java.util.Date;

public final class FacebookAuthProvider extends AccountSession {

    /**
     * Caller of the latest requestAccessToken. FacebookSignInListener and SnsSignInCallback report
     * FAIL to it when sign-in fails, and saveAccessToken hands it to onTokenReceived. It is null
     * after reset.
     */
    public AuthCallback callback;

    public final FacebookSignInController facebookController = (FacebookSignInController) SnsControllerRegistry.getInstance().getController(SnsInfoManager.SnsType.FACEBOOK);

    public FacebookAuthProvider(AccountOwner accountManager) {
        super(accountManager);
    }

    /**
     * Maps an SNS error to a log message. Only SNS_ERROR_INVALID_EMAIL is shown to the user, as a
     * centered toast, and only in that case is the activity finished with RESULT_CANCELED, when
     * finishActivity is set and the context is an Activity. Every case logs the mapped message and
     * then the raw msg.
     */
    public static void showSignInError(Context activity, SnsController.SnsError error, String msg, boolean finishActivity) {
        String showMsg;
        switch (error) {
            case SNS_ERROR_UNKNOWN:
                showMsg = "facebook sign in failed, unknown error";
                break;
            case SNS_ERROR_CHANGE_PASSWD:
                showMsg = "facebook password was changed";
                break;
            case SNS_ERROR_TOKEN_EXPIRED:
                showMsg = "facebook password was changed";
                break;
            case SNS_ERROR_INVALID_EMAIL:
                showMsg = activity.getString(R.string.invalid_email_check_on_facebook);
                Toast toast = DrawingViewUtils.makeToast(activity, showMsg);
                if (toast != null) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                if(finishActivity && activity instanceof Activity) {
                    ((Activity)activity).setResult(Activity.RESULT_CANCELED);
                    ((Activity)activity).finish();
                }
                break;
            default:
                showMsg = "facebook sign in failed";
                break;

        }
        PenLog.error("e2.k", PLog.LogCategory.SSO_AUTH, showMsg);

        PenLog.error("e2.k", PLog.LogCategory.SSO_AUTH, msg);
    }

    /**
     * Only the first call, while pendingCallbacks is still null, creates the list, installs the
     * mode 2 and 3 SnsSignInCallbacks and starts sign-in; later calls only queue their callback.
     * Example: three calls give one sign-in attempt and three queued callbacks. From a
     * non-Activity context the list is still created, but no sign-in starts.
     */
    @Override
    public void addExpiredListener(Context context, final AccountStatusCallback callback) {
        if (pendingCallbacks == null) {

            pendingCallbacks = new ArrayList<>();
            PenLog.debug("e2.k", PLog.LogCategory.SSO_AUTH, "Request accessToken when first time");
            facebookController.b = new SnsSignInCallback(this, context, 2);
            facebookController.c = new SnsSignInCallback(this, context, 3);
            if (context instanceof Activity) {
                facebookController.signIn((Activity) context);
            }

        }
        PenLog.debug("e2.k", PLog.LogCategory.SSO_AUTH, "Add listener to expired listener list");
        pendingCallbacks.add(callback);
    }

    @Override
    public void disconnect() {
        facebookController.d();
    }

    /**
     * Writes the token to the in-memory store and to the preferences, then passes it to
     * onTokenReceived with the current callback. SsoAccountManager.clearSession calls this with
     * null, which stores null in both places.
     */
    @Override
    public void saveAccessToken(Context context, String token) {
        SnsAccountStore.instance.accounts[SnsInfoManager.SnsType.FACEBOOK.ordinal()].token = token;
        PreferenceStores.snsPreferences.putString("key_facebook_token", token);

        onTokenReceived(context, token, callback);
    }

    @Override
    public String getTokenHeaderName() {
        return "x-fb-authToken";
    }

    /**
     * Clears the controller's b and c, which requestAccessToken, addExpiredListener and startLogin
     * fill with objects pointing back to this provider, and drops the callback.
     */
    @Override
    public void reset() {
        if (facebookController != null) {
            facebookController.b = null;
            facebookController.c = null;
        }
        callback = null;
    }

    /**
     * Copies the stored Facebook email into emailId, which SsoAccountManager.getEmail then
     * returns.
     */
    @Override
    public void loadSavedAccount(Context context) {
        emailId = SnsAccountStore.instance.getAccount(SnsInfoManager.SnsType.FACEBOOK).email;
    }

    @Override
    public void onAuthResult(Context context, String key, String key1) {}

    /**
     * A result code of 0 is Activity.RESULT_CANCELED. A cancelled result or a null activity clears
     * the SDK's current access token instead of forwarding the result to the controller's callback
     * manager.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity != null && resultCode != 0) {
            facebookController.callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            AccessToken.setCurrentAccessToken(null);
        }
    }

    @Override
    public void onResume() {
        SnsAccountStore store = SnsAccountStore.instance;
        SnsInfoManager.SnsType type = SnsInfoManager.SnsType.FACEBOOK;
        // sign out unless a stored account exists without a token
        if (!(store.getAccount(type) != null && store.accounts[type.ordinal()].token == null)) {
            facebookController.d();
        }
    }

    @Override
    public void requestAccessToken(Context context, AuthCallback callback, Boolean isAlwaysRefreshProcess) {
        String accessToken = SnsAccountStore.instance.getAccount(SnsInfoManager.SnsType.FACEBOOK).token;
        // The callback is stored first so that saveAccessToken, and the objects installed below,
        // report to this caller.
        this.callback = callback;
        if (TextUtils.isEmpty(accessToken)) {

            SnsController.SnsState state = (SnsController.SnsState) facebookController.a;
            PenLog.warn("e2.k", PLog.LogCategory.SSO_AUTH, "accessToken is empty, SnsState ? " + state, new Throwable());
            // Only the none, closed and open-failed states let a new sign-in start. Any other
            // controller state answers FAIL at once.
            if (state != SnsController.SnsState.SNS_STATE_NONE && state != SnsController.SnsState.SNS_STATE_CLOSED && state != SnsController.SnsState.SNS_STATE_OPEN_FAILED) {
                this.callback.onResult(Enums.AccountProcessStatus.FAIL);
            } else {
                // signIn needs an Activity. From any other context the listener is set, but no
                // sign-in starts and callback gets FAIL.
                facebookController.b = new SnsSignInCallback(this, context, 0);
                if (context instanceof Activity) {
                    facebookController.c = new SnsSignInCallback(this, context, 1);
                    facebookController.signIn((Activity) context);
                } else {
                    PenLog.error("e2.k", PLog.LogCategory.SSO_AUTH, "could not facebook controller sign in", new Throwable());
                    if (this.callback != null) {
                        this.callback.onResult(Enums.AccountProcessStatus.FAIL);
                    }
                }
            }
        } else {
            // A non-empty stored token skips sign-in and goes straight to saveAccessToken, which
            // persists it again and calls onTokenReceived.
            saveAccessToken(context, accessToken);
        }
    }

    @Override
    public boolean isLoggedIn(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        if (accountManager == null) {
            return false;
        }
        Account[] accounts = accountManager.getAccountsByType("com.facebook.auth.login");
        if (accounts != null && accounts.length > 0) {
            return true;
        }
        SnsAccountStore store = SnsAccountStore.instance;
        SnsInfoManager.SnsType type = SnsInfoManager.SnsType.FACEBOOK;
        boolean tokenValid;
        // tokenValid needs a non-empty token, an expireDate in milliseconds still in the future,
        // and a current SDK access token.
        if (TextUtils.isEmpty(store.getAccount(type).token)) {
            PenLog.debug("u2.a", PLog.LogCategory.SNS_AUTH, "Facebook access Token is empty");
            tokenValid = false;
        } else if (new Date().getTime() >= store.getAccount(type).expireDate) {
            PenLog.error("u2.a", PLog.LogCategory.SNS_AUTH, "Facebook access Token is expired");
            tokenValid = false;
        } else {
            tokenValid = AccessToken.getCurrentAccessToken() != null;
        }
        if (tokenValid) {
            return true;
        }
        // Reached when tokenValid is false. A non-empty stored token still returns true here, so
        // only an empty or null token with no system account gives false. Example: an expired
        // token string returns true.
        String token = store.getAccount(type).token;
        return token != null && token.length() != 0;
    }

    /**
     * Gives b and c separate FacebookSignInListener instances bound to this Activity, then starts
     * sign-in from it.
     */
    @Override
    public void startLogin(Activity context, SignInAccountStatusListener unused) {
        facebookController.b = new FacebookSignInListener(this, context);
        facebookController.c = new FacebookSignInListener(this, context);
        facebookController.signIn(context);
    }
}
