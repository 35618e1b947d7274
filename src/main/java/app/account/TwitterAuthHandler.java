/*
 * Connects the account session to the TwitterSignInController from SnsControllerRegistry and
 * exposes its stored token and token secret along with their header names. Sign-in begins from
 * startLogin, from requestAccessToken when no token is stored and the controller state is NONE or
 * CLOSED, or from the first addExpiredListener call. Each of these first puts a TypedHolder in the
 * controller's b field. A stored token is written back by saveAccessToken, which updates
 * SnsAccountStore and preferences and then calls onTokenReceived with the saved callback.
 * disconnect sets the controller's state to CLOSED, which reopens the sign-in branch of
 * requestAccessToken.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talriren.pen.account.sso.AccountStatusCallback;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.sns.SnsController;
import com.talriren.pen.internal.sns.SnsInfoManager;
import com.talriren.pen.ui.setup.SignInAccountStatusListener;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.sns.SnsAccount;
import app.sns.SnsAccountStore;
import app.sns.SnsControllerRegistry;
import app.sns.TwitterSignInController;
import app.sync.TypedHolder;

import java.util.ArrayList;

public final class TwitterAuthHandler extends AccountSession {

    public final TwitterSignInController twitterSns;

    /**
     * Holds the latest requestAccessToken callback, used by saveAccessToken and the FAIL paths,
     * and cleared by reset.
     */
    public AuthCallback callback;

    public TwitterAuthHandler(AccountOwner owner) {
        super(owner);
        // The cast requires the registry's TWITTER entry to be a TwitterSignInController, or
        // construction throws ClassCastException.
        twitterSns = (TwitterSignInController) SnsControllerRegistry.getInstance()
                .getController(SnsInfoManager.SnsType.TWITTER);
    }

    @Override
    public void startLogin(final Activity activity, final SignInAccountStatusListener signInListener) {
        // The holder tagged 13 wraps this handler and the activity before signIn.
        twitterSns.b = new TypedHolder(this, activity, 13);
        twitterSns.signIn(activity);
    }

    @Override
    public void loadSavedAccount(Context context){
        // Copies the stored TWITTER account's email into emailId; the context is not read.
        SnsAccountStore snsAccountStore = SnsAccountStore.instance;
        SnsAccount twitterAcc = snsAccountStore.getAccount(SnsInfoManager.SnsType.TWITTER);
        emailId = twitterAcc.email;
    }

    public void reset() {
        // Clears both controller fields and the callback, though this class itself only assigns b.
        if (twitterSns != null) {
            twitterSns.b = null;
            twitterSns.c = null;
        }
        callback = null;
    }

    public boolean isLoggedIn(Context context) {
        SnsAccount twitterAcc = SnsAccountStore.instance.getAccount(SnsInfoManager.SnsType.TWITTER);
        String token = twitterAcc.token;
        String tokenSecret = twitterAcc.tokenSecret;
        // Logged in when either value is non-empty. For example, an empty token with secret "s"
        // still returns true.
        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(tokenSecret)) {
            return false;
        }
        return true;
    }

    @Override
    public void requestAccessToken(Context mContext, AuthCallback callback, Boolean isAccessTokenExpired) {
        String accessToken = SnsAccountStore.instance.getAccount(SnsInfoManager.SnsType.TWITTER).token;
        // Stored before branching so saveAccessToken and the FAIL paths can reach it.
        this.callback = callback;
        if (TextUtils.isEmpty(accessToken)) {
            SnsController.SnsState snsState = (SnsController.SnsState) twitterSns.a;
            PenLog.logInfoStack("e2.t", PLog.LogCategory.SSO_AUTH,
                    "accessToken is empty, SnsState ? " + snsState,
                    new Throwable());
            // Only NONE or CLOSED restarts sign-in, and any other state reports FAIL at once. A
            // non-Activity context logs and reports FAIL.
            if (snsState == SnsController.SnsState.SNS_STATE_NONE
                    || snsState == SnsController.SnsState.SNS_STATE_CLOSED) {
                // Uses tag 14, the same tag addExpiredListener uses.
                twitterSns.b = new TypedHolder(this, mContext, 14);

                if (mContext instanceof Activity) {
                    twitterSns.signIn((Activity) mContext);
                } else {
                    PenLog.logErrorTrace("e2.t", PLog.LogCategory.SSO_AUTH,
                            "context is not Activity",
                            new Throwable());
                    if (this.callback != null) {
                        this.callback.onResult(Enums.AccountProcessStatus.FAIL);
                    }
                }
                return;
            }
            this.callback.onResult(Enums.AccountProcessStatus.FAIL);
            return;
        }
        // A stored token skips sign-in and is written back through saveAccessToken.
        saveAccessToken(mContext, accessToken);
    }

    public void onResume() {

    }

    @Override
    public String getTokenSecretHeaderName() {
        return "x-tw-tokenSecret";
    }

    public void disconnect() {
        // Unless the state changes in between, a later requestAccessToken with no stored token
        // will restart sign-in.
        twitterSns.a = SnsController.SnsState.SNS_STATE_CLOSED;
    }

    @Override
    public void addExpiredListener(Context context, AccountStatusCallback expiredListener) {
        // Only a call that finds the list null starts sign-in; later calls only append, duplicates
        // included. With a non-Activity context, the listener is still queued and gets no FAIL
        // here.
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
            PenLog.logDebug("e2.t", PLog.LogCategory.SSO_AUTH,
                    "Request accessToken when first time");
            twitterSns.b = new TypedHolder(this, context, 14);
            if (context instanceof Activity) {
                twitterSns.signIn((Activity) context);
            } else {
                PenLog.logErrorTrace("e2.t", PLog.LogCategory.SSO_AUTH,
                        "context is not Activity",
                        new Throwable());
            }
        }
        PenLog.logDebug("e2.t", PLog.LogCategory.SSO_AUTH,
                "Add listener to expired listener list");
        pendingCallbacks.add(expiredListener);
    }

    /**
     * Has no body, so a token and server URL passed here are dropped.
     */
    public void onAuthResult(Context context, String accessToken, String serverUrl) {

    }

    public void saveAccessToken(Context context, String accessToken) {
        // The in-memory slot at TWITTER.ordinal() and the key_twitter_token preference are updated
        // before onTokenReceived runs; the token secret is left untouched.
        SnsAccountStore.instance.accounts[SnsInfoManager.SnsType.TWITTER.ordinal()].token = accessToken;
        PreferenceStores.snsPreferences.putString("key_twitter_token", accessToken);
        onTokenReceived(context, accessToken, callback);
    }

    @Override
    public String getTokenSecret() {
        // Read from the store on each call, the same field isLoggedIn checks.
        return SnsAccountStore.instance.getAccount(SnsInfoManager.SnsType.TWITTER).tokenSecret;
    }

    @Override
    public String getTokenHeaderName() {
        return "x-tw-authToken";
    }

    /**
     * Has no body, so activity results are not handled here.
     */
    public void onActivityResult(Activity mContext, int requestCode, int resultCode, Intent data) {
    }
}
