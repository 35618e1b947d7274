/*
 * Connects the account session to the Google sign-in controller, fetched once from
 * SnsControllerRegistry. Sign-in starts from startLogin, from requestAccessToken when no token is
 * stored and the controller state is NONE or CLOSED, or from the first addExpiredListener call.
 * Each of these assigns new holders or reconnect listeners to the controller's b and c fields
 * before any signIn call, and reset clears those fields. A stored token found by
 * requestAccessToken goes through saveAccessToken, which writes it to SnsAccountStore and
 * preferences and then calls onTokenReceived with the callback field. The inherited
 * pendingCallbacks list gathers expired-token listeners while that first sign-in is open.
 */
package app.account;

import android.accounts.Account;
import android.accounts.AccountManager;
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
import app.sns.GoogleSignInController;
import app.sns.SnsAccount;
import app.sns.SnsAccountStore;
import app.sns.SnsControllerRegistry;
import app.sync.TypedHolder;

import java.util.ArrayList;

public final class GoogleAuthHandler extends AccountSession {

    /** The request code of the Google sign-in screen. */
    public static final int REQUEST_CODE = 4005;
    public final GoogleSignInController googleSns;
    /**
     * Holds the callback of the latest requestAccessToken call. saveAccessToken passes it to
     * onTokenReceived, and reset clears it.
     */
    public AuthCallback callback;

    public GoogleAuthHandler(AccountOwner owner) {
        super(owner);
        // The cast requires the registry's GOOGLE entry to be a GoogleSignInController, or
        // construction throws ClassCastException.
        googleSns = (GoogleSignInController) SnsControllerRegistry.getInstance().getController(SnsInfoManager.SnsType.GOOGLE);
    }

    @Override
    public void startLogin(final Activity activity, final SignInAccountStatusListener signInListener) {
        // Holder 11 wraps this handler with the listener and holder 12 wraps it with the activity.
        // Both are assigned before signIn runs.
        googleSns.b = new TypedHolder(this, signInListener, 11);
        googleSns.c = new TypedHolder(this, activity, 12);
        googleSns.signIn(activity);
    }

    @Override
    public void loadSavedAccount(Context context){
        // Copies only the stored GOOGLE account's email into emailId; the context is not read.
        SnsAccountStore snsAccountStore = SnsAccountStore.instance;
        SnsAccount gplusAcc = snsAccountStore.getAccount(SnsInfoManager.SnsType.GOOGLE);
        emailId = gplusAcc.email;
    }

    public void reset() {
        // Drops whatever startLogin, requestAccessToken or addExpiredListener last put in b and c,
        // along with the stored callback.
        if (googleSns != null) {
            googleSns.b = null;
            googleSns.c = null;
        }
        callback = null;
    }

    /**
     * Treats any "com.google" account on the device as signed in.
     */
    public boolean isLoggedIn(Context context) {
        AccountManager manager = AccountManager.get(context);
        if (manager == null) {
            PenLog.logError("e2.m", PLog.LogCategory.SSO_AUTH,
                    "manager is null");
            return false;
        }

        Account[] accounts = manager.getAccountsByType("com.google");
        // No token is checked, so a device with one matching account returns true even when
        // SnsAccountStore holds no token.
        return accounts != null && accounts.length > 0;
    }

    @Override
    public void requestAccessToken(Context mContext, AuthCallback callback, Boolean isAccessTokenExpired) {
        String accessToken = SnsAccountStore.instance.getAccount(SnsInfoManager.SnsType.GOOGLE).token;
        // The callback is stored before branching so that saveAccessToken and the reconnect
        // listeners can reach it.
        this.callback = callback;
        // With an empty token, NONE or CLOSED restarts sign-in and any other state fails at once.
        // A non-Activity context logs and reports FAIL.
        if (TextUtils.isEmpty(accessToken)) {
            SnsController.SnsState snsState = (SnsController.SnsState) googleSns.a;
            PenLog.logInfoStack("e2.m", PLog.LogCategory.SSO_AUTH,
                    "accessToken is empty, SnsState ? " + snsState,
                    new Throwable());
            if (snsState == SnsController.SnsState.SNS_STATE_NONE
                    || snsState == SnsController.SnsState.SNS_STATE_CLOSED) {
                // The reconnect listener tagged 1 is assigned even on the non-Activity path, where
                // FAIL is reported right after.
                googleSns.b = new SnsReconnectListener(this, mContext, 1);
                if (mContext instanceof Activity) {
                    // This path uses tag 0, while addExpiredListener uses tag 2 for the same
                    // field.
                    googleSns.c = new SnsReconnectListener(this, mContext, 0);
                    googleSns.signIn((Activity) mContext);
                } else {
                    PenLog.logErrorTrace("e2.m", PLog.LogCategory.SSO_AUTH,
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
        // A non-empty token skips sign-in and is written back through saveAccessToken, which then
        // calls onTokenReceived with the stored callback.
        saveAccessToken(mContext, accessToken);
    }

    @Override
    public String getTokenHeaderName() {
        return "x-gp-authToken";
    }

    public void onResume() {

    }

    public void disconnect() {
        // Only delegates to the controller's d method; callback and pendingCallbacks are left as
        // they are.
        googleSns.d();
    }

    @Override
    public void addExpiredListener(Context context, AccountStatusCallback expiredListener) {
        // Only a call that finds the list null creates the client and starts sign-in. While the
        // list exists, later calls only append to it.
        if (pendingCallbacks == null) {
            pendingCallbacks = new ArrayList<>();
            PenLog.logDebug("e2.m", PLog.LogCategory.SSO_AUTH,
                    "Request accessToken when first time");
            googleSns.createClient(context);
            googleSns.b = new SnsReconnectListener(this, context, 1);
            googleSns.c = new SnsReconnectListener(this, context, 2);
            // With a non-Activity context, sign-in is skipped and only logged, yet the listener is
            // still queued and gets no FAIL here.
            if (context instanceof Activity) {
                googleSns.signIn((Activity) context);
            } else {
                PenLog.logErrorTrace("e2.m", PLog.LogCategory.SSO_AUTH,
                        "context is not Activity",
                        new Throwable());
            }
        }
        PenLog.logDebug("e2.m", PLog.LogCategory.SSO_AUTH,
                "Add listener to expired listener list");
        // Duplicates are not filtered, so a listener added twice sits in the list twice.
        pendingCallbacks.add(expiredListener);
    }

    /**
     * Has no body, so a token and server URL passed here are dropped.
     */
    public void onAuthResult(Context context, String accessToken, String serverUrl) {

    }

    public void saveAccessToken(Context context, String accessToken) {
        // Both the in-memory account slot at GOOGLE.ordinal() and the key_googleplus_token
        // preference are updated before onTokenReceived runs.
        SnsAccountStore.instance.accounts[SnsInfoManager.SnsType.GOOGLE.ordinal()].token = accessToken;
        PreferenceStores.snsPreferences.putString("key_googleplus_token", accessToken);
        onTokenReceived(context, accessToken, callback);
    }

    /**
     * Has no body, so results for REQUEST_CODE are not handled in this class.
     */
    public void onActivityResult(Activity mContext, int requestCode, int resultCode, Intent data) {
    }
}
