/*
 * Handles the account session for an external sign-in app, with two token paths chosen by
 * m_2.G0(). When that returns true, an intent carrying client details and requested fields either
 * starts an activity for REQUEST_CODE or binds RequestService through serviceConnection.
 * Otherwise, an Activity context triggers a throttled refresh-token call on
 * SaResponseReceiverActivity.authApi. Successful results from onActivityResult and from SaCallback
 * both reach onAuthResult, which stores the session and server URL or reports FAIL. Listeners from
 * addExpiredListener wait in pendingCallbacks until onAuthResult notifies them and drops the list.
 */
package app.account;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ReceiverCallNotAllowedException;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Patterns;

import com.msc.sa.aidl.ISACallback;
import com.msc.sa.aidl.ISAService;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.account.auth.SamsungAccountNotFoundException;
import com.talriren.pen.account.sso.AccountStatusCallback;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.setup.SaResponseReceiverActivity;
import com.talriren.pen.ui.setup.SignInAccountStatusListener;
import app.auth.RefreshTokenCallback;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import java.util.ArrayList;

public final class SamsungAuthHandler extends AccountSession{

    public static final int LOG_TAG_ID = 0;
    /**
     * SaServiceConnection and SaCallback use this code for the service request and to filter
     * results, and onActivityResult accepts only this code.
     */
    protected static final int REQUEST_CODE = 4007;
    /**
     * Set by requestAccessToken when the context is non-null, told FAIL on cancel or error, and
     * cleared by reset.
     */
    public AuthCallback callback;
    public ISAService saService;
    public ISACallback saCallback;
    /**
     * The id returned by registerCallback, needed later to unregister.
     */
    public String callbackId;
    public final SaServiceConnection serviceConnection;
    /**
     * Set by setServerUrl or by a successful onAuthResult, and returned by getServerUrl.
     */
    public String serverUrl;

    public SamsungAuthHandler(AccountOwner owner) {
        super(owner);
        // Only one connection object exists per handler, as unbindService in SaCallback must
        // receive the same ServiceConnection that bindService in requestAccessToken was given.
        serviceConnection = new SaServiceConnection(this);
    }

    /**
     * Nothing happens if the package manager is null or the installed com.sybebex.app.signin version
     * code is below 13001; the listener is not called in either case. A missing package or
     * activity is rethrown as SamsungAccountNotFoundException, which must be unchecked since no
     * throws clause is declared.
     */
    @Override
    public void startLogin(final Activity activity, final SignInAccountStatusListener signInListener) {
        PackageManager packageManager = activity.getPackageManager();
        if (packageManager != null) {
            try {
                if (packageManager.getPackageInfo("com.sybebex.app.signin", 128).versionCode >= 13001) {
                    // This result comes back with code 4009, which onActivityResult here returns
                    // on, since it accepts only REQUEST_CODE.
                    activity.startActivityForResult(raltatia.jvm.internal.m_2.f0(activity.getPackageName()), 4009);
                } else {
                    PenLog.logError("SamsungAccountUtils", PLog.LogCategory.SSO_AUTH, "Samsung account version is too low");
                }
            } catch (ActivityNotFoundException | PackageManager.NameNotFoundException e) {
                throw new SamsungAccountNotFoundException(e);
            }
        }
    }

    @Override
    public void loadSavedAccount(Context context){
        String email = raltatia.jvm.internal.m_2.P(context);
        // The address is kept only if it is non-empty and matches Patterns.EMAIL_ADDRESS;
        // otherwise emailId keeps its earlier value.
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailId = email;
        }
    }

    public void setServerUrl(String serverUrl){
        this.serverUrl = serverUrl;
    }

    @Override
    public void reset() {
        callback = null;
    }

    @Override
    public String getServerUrlHeaderName() {
        return "x-osp-authServerUrl";
    }

    public boolean isLoggedIn(Context context) {
        if (raltatia.jvm.internal.m_2.G0()) {
            return raltatia.jvm.internal.m_2.s0();
        }
        // When m_2.G0() is false, being logged in means a non-empty key_access_token in the
        // account preferences.
        return !TextUtils.isEmpty(PreferenceStores.accountPreferences.getString("key_access_token"));
    }

    @Override
    public void requestAccessToken(Context mContext, AuthCallback callback, Boolean isAccessTokenExpired) {
        // A null context returns before callback is stored, so no result is ever reported.
        if (mContext == null) {
            return;
        }
        this.callback = callback;
        if (raltatia.jvm.internal.m_2.G0()) {
            Intent intent = new Intent();
            intent.putExtra("client_id", "CLIENT_ID_PLACEHOLDER");
            intent.putExtra("client_secret", "USING_CLIENT_PACKAGE_INFORMATION");
            intent.putExtra("mypackage", mContext.getPackageName());
            intent.putExtra("OSP_VER", "OSP_02");
            intent.putExtra("MODE", "HIDE_NOTIFICATION_WITH_RESULT");
            // The additional field lists the extra fields asked for along with the token.
            intent.putExtra("additional", new String[]{"user_id", "birthday", "email_id", "mcc", "server_url", "api_server_url", "auth_server_url", "cc", "device_physical_address_text"});
            // isAccessTokenExpired is auto-unboxed, so passing null throws NullPointerException.
            // TRUE also sends the current accessToken as the expired one.
            if (isAccessTokenExpired) {
                PenLog.logDebug("e2.s", PLog.LogCategory.SSO_AUTH, "AccessToken has been expired");
                intent.putExtra("expired_access_token", accessToken);
            }
            // An Activity gets its result through onActivityResult with REQUEST_CODE. Any other
            // context binds the request service, whose result reaches SaCallback.
            if (mContext instanceof Activity) {
                intent.setAction("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
                try {
                    ((Activity) mContext).startActivityForResult(intent, REQUEST_CODE);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // With no activity to handle the action, onAuthResult(null, null) takes its
                    // failure branch and reports FAIL to callback and any queued listeners.
                    onAuthResult(mContext, null, null);
                }
            } else {
                intent.setAction("com.msc.action.samsungaccount.REQUEST_SERVICE");
                intent.setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService");
                try {
                    // Binding uses the application context, the same one SaCallback later unbinds
                    // with. A false return is only logged and the callback is not told.
                    if (!PenUpApp.instance.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                        PenLog.logError("e2.s", PLog.LogCategory.SSO_AUTH, "requestAccessToken, binding service is failed");
                    }
                } catch (ReceiverCallNotAllowedException e) {
                    // Only printed; the callback gets no result.
                    e.printStackTrace();
                }
            }
        } else if (mContext instanceof Activity){
            Activity activity = (Activity) mContext;
            // Refresh requests are throttled to one per second
            if (System.currentTimeMillis() - SaResponseReceiverActivity.lastRefreshRequestTime >= 1000L) {
                // The timestamp is updated before the call, so another request within 1000 ms is
                // dropped even if this one fails. For example, a last request at 10000 ms and now
                // at 10600 ms gives 600, under 1000, so nothing is sent and callback hears
                // nothing.
                SaResponseReceiverActivity.lastRefreshRequestTime = System.currentTimeMillis();
                PenLog.logDebug("com.talriren.pen.ui.setup.SaResponseReceiverActivity", PLog.LogCategory.SSO_AUTH, "requestRefreshToken() called");
                SaResponseReceiverActivity.initAuthApi();
                String refreshToken = PreferenceStores.thirdPartyAccount.getString("KEY_THIRD_PARTY_REFRESH_TOKEN");
                // The result is handled by RefreshTokenCallback, built with the activity and tag
                // 2; this method does not wait for it.
                SaResponseReceiverActivity.authApi.refreshAccessToken("refresh_token", refreshToken, "CLIENT_ID_PLACEHOLDER").enqueue(new RefreshTokenCallback(activity, 2));
            }
        }
    }

    @Override
    public String getTokenHeaderName() {
        return "x-osp-authToken";
    }

    public void onResume() {

    }

    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    public void disconnect() {

    }

    @Override
    public void addExpiredListener(Context context, AccountStatusCallback expiredListener) {
        // Only a call that finds the list null starts a token request, and its listener also
        // serves as callback for that request.
        if (pendingCallbacks == null) {
            // Without a context no request can be made, so the listener gets FAIL at once and is
            // not queued.
            if (context == null) {
                if (expiredListener != null) {
                    expiredListener.onResult(Enums.AccountProcessStatus.FAIL);
                }
                return;
            }
            // The list is created before requesting so that a failure reported at once by
            // onAuthResult can find this listener in it and clear it.
            pendingCallbacks = new ArrayList<>();
            PenLog.logDebug("e2.s", PLog.LogCategory.SSO_AUTH, "Request accessToken when first time");
            requestAccessToken(context, expiredListener, Boolean.TRUE);
        }
        PenLog.logDebug("e2.s", PLog.LogCategory.SSO_AUTH, "Add listener to expired listener list");
        // A request that failed at once has already told the listener and dropped the list.
        if (pendingCallbacks != null) {
            pendingCallbacks.add(expiredListener);
        }
    }

    @Override
    public void onAuthResult(Context context, String accessToken, String serverUrl) {
        // Token and server URL must both be non-empty. Otherwise callback and queued expired
        // listeners get FAIL, and the list is dropped.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(serverUrl)) {
            // this.accessToken, tested below, is read after storeSession has run with the new
            // token.
            storeSession(context, accessToken);
            if (TextUtils.isEmpty(serverUrl)) {
                PreferenceStores.accountPreferences.remove("key_auth_server_url");
            } else {
                PreferenceStores.accountPreferences.putString("key_auth_server_url", serverUrl);
            }
            this.serverUrl = serverUrl;
            // While listeners are queued and accessToken is set, each queued listener gets SUCCESS
            // and callback is not called separately; after addExpiredListener, callback is the
            // first of them.
            if (this.accessToken != null && pendingCallbacks != null) {
                for (int i = 0; i < pendingCallbacks.size(); i++) {
                    AuthCallback cb = (AuthCallback) pendingCallbacks.get(i);
                    if (cb != null) {
                        cb.onResult(Enums.AccountProcessStatus.SUCCESS);
                    }
                }
                pendingCallbacks.clear();
                // Nulling the list lets the next addExpiredListener start a fresh request.
                pendingCallbacks = null;
            } else if (((SsoAccountManager) owner).hasAccount()) {
                if (callback != null) {
                    callback.onResult(Enums.AccountProcessStatus.SUCCESS);
                }
            } else {
                ((SsoAccountManager) owner).requestAccount(callback);
            }
        } else {
            // The list is taken and nulled before any listener runs, so a listener that calls
            // addExpiredListener again starts a new request instead of joining the failed one.
            java.util.List<?> pending = pendingCallbacks;
            pendingCallbacks = null;
            // For example, addExpiredListener(ctx, L) queued L and made it callback. On failure,
            // callback equals L and is in the list, so the direct call is skipped and L hears FAIL
            // once, from the loop.
            if (callback != null && (pending == null || !pending.contains(callback))) {
                callback.onResult(Enums.AccountProcessStatus.FAIL);
            }
            if (pending != null) {
                for (int i = 0; i < pending.size(); i++) {
                    AuthCallback cb = (AuthCallback) pending.get(i);
                    if (cb != null) {
                        cb.onResult(Enums.AccountProcessStatus.FAIL);
                    }
                }
            }
        }
    }

    public void onActivityResult(Activity mContext, int requestCode, int resultCode, Intent data) {
        // Any other code, including 4009 from startLogin, returns here.
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String accessToken = data.getStringExtra("access_token");
            String serverUrl = data.getStringExtra("api_server_url");
            // RESULT_OK (-1) passes the token and api_server_url on, but only when the owner's
            // account type is SAMSUNG_ACCOUNT; otherwise neither callback nor listeners are told.
            if (AccountType.SAMSUNG_ACCOUNT.equals(((SsoAccountManager) owner).getAccountType())) {
                onAuthResult(mContext, accessToken, serverUrl);
            }
        } else if (resultCode != 1) {
            if (resultCode == 0) {
                PenLog.logDebug("e2.s", PLog.LogCategory.SSO_AUTH, "Account cancelled");
                if (callback != null) {
                    callback.onResult(Enums.AccountProcessStatus.FAIL);
                }
            }
        } else if (data != null) {
            PenLog.logDebug("e2.s", PLog.LogCategory.SSO_AUTH, "error_code:[" + data.getStringExtra("error_code") + "], error_message:[" + data.getStringExtra("error_message") + "]");
            if (callback != null) {
                callback.onResult(Enums.AccountProcessStatus.FAIL);
            }
        } else {
            PenLog.logDebug("e2.s", PLog.LogCategory.SSO_AUTH, "Intent is null");
            if (callback != null) {
                callback.onResult(Enums.AccountProcessStatus.FAIL);
            }
        }
    }
}
