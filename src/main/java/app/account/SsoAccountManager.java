/*
 * Keeps the app-wide sign-in state in one shared instance: the AuthProvider chosen by account
 * type, a weak context, the server cookie and the loaded profile. The constructor restores these
 * from preferences, and token and profile requests go through the provider and FollowLoader to the
 * caller's AuthCallback. clearSession wipes cookies, stored SNS tokens, account preferences and
 * the provider; signOutAndRedirect runs it, then clears user lists and routes to a screen. Several
 * getters cast provider to AccountSession, so any provider set here must be one.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.privivik.pen.R;
import com.google.gson.Gson;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.account.PenUpAccount;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.account.sso.AccountStatusCallback;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.sns.SnsInfoManager;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.setup.BlockedAccountActivity;
import com.talriren.pen.ui.setup.SignInActivity;

import vellalor.appcompat.app.WeakKindHandler;

import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.sns.SnsAccount;
import app.sns.SnsAccountStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.helpers.ArtworkUtils;

import raltatia.jvm.internal.AppUtils;

public final class SsoAccountManager implements AccountOwner {
    public static SsoAccountManager instance;
    /**
     * Null when no account type was stored, when the factory returned none, and after
     * clearSession.
     */
    public AuthProvider provider;
    /**
     * Weak, so the manager does not keep an Activity alive; get() may return null once the context
     * is collected.
     */
    public WeakReference contextRef;
    /** Set once the server answers that the account is blocked (SCOM_5002). */
    public boolean blocked;
    public String cookie;
    /**
     * Set by setAccount with a non-null profile and cleared on sign-out, while hasAccount() checks
     * account directly instead.
     */
    public boolean hasAccount;
    public PenUpAccount account;
    public boolean childAccount;
    public boolean pendingRequest;

    public SsoAccountManager(Context context) {
        setContext(context);
        int accountType = PreferenceStores.accountPreferences.getInt("key_account_type", -1);
        String accessToken = PreferenceStores.accountPreferences.getString("key_access_token");
        AccountType type = null;
        // A stored type of -1 means none was saved. In that case a stored access token alone
        // selects the default type; with neither, the constructor returns and leaves provider,
        // cookie and account null. A stored index past the enum's length throws
        // ArrayIndexOutOfBoundsException.
        if (accountType != -1) {
            type = AccountType.values()[accountType];
        } else {
            if (!TextUtils.isEmpty(accessToken)) {
                type = AccountType.SAMSUNG_ACCOUNT;
            } else {
                return;
            }
        }

        // Even if the factory returns null, the cookie and profile below are still restored.
        provider = raltatia.reflect.AppUtils.createAccountSession(this, type);
        if (provider != null) {
            ((AccountSession) provider).accessToken = accessToken;
            provider.setServerUrl(PreferenceStores.accountPreferences.getString("key_auth_server_url"));

        }

        cookie = PreferenceStores.preferences.getString("key_cookie");
        String accountString = PreferenceStores.accountPreferences.getString("JSON");
        // The profile JSON is restored only when an access token is also stored. Invalid JSON is
        // printed and leaves account null.
        if (!TextUtils.isEmpty(accountString) && !TextUtils.isEmpty(accessToken)) {
            try {
                setAccount(new PenUpAccount(new JSONObject(accountString)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reloads the provider's saved account first. Then, if the profile email is empty, the literal
     * "null", or null in jsonObject, and the provider knows a non-empty email, it builds an
     * editable copy from jsonObject with that email and sends it as a profile update. Example: a
     * profile email of "null" plus a provider email triggers one update; an empty provider email
     * triggers none.
     */
    public static void updateEmail(SsoAccountManager manager, JSONObject jsonObject) {
        if (manager.provider != null && manager.contextRef.get() != null) {
            manager.provider.loadSavedAccount((Context) manager.contextRef.get());
        }
        if (manager.account == null) {
            return;
        }


        String emailId = manager.account.getEmailId();
        String id = manager.getEmail();
        if ((TextUtils.isEmpty(emailId) || jsonObject.isNull("email") || "null".equals(emailId))
                && !TextUtils.isEmpty(id)) {
            PenUpAccount.EditablePenUpAccount account = null;
            try {
                account = new PenUpAccount.EditablePenUpAccount(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            account.setEmailId(manager.getEmail());
            if (manager.contextRef.get() != null) {
                FollowLoader loader = new FollowLoader((Context) manager.contextRef.get(), getInstance((Context) manager.contextRef.get()).getAccountIdOrMe());
                loader.startUpdate(1, Url.withAppendedId(Artist.PROFILE_URL, loader.getId()), account);
            }
        }
    }


    /**
     * There must be only Application Context or instance of Activity which calls this method. Otherwise, it can cause Memory leak
     *
     * this context is only applied to response for requested by this context.
     *
     * @param context Android context
     * @return the shared instance
     */
    public static synchronized SsoAccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new SsoAccountManager(context);
        } else {
            // With no stored context, or a stored non-Activity context, any new context is kept; a
            // stored Activity is replaced only by another Activity. Example: with Activity A
            // stored, passing the application context keeps A, while passing Activity B replaces
            // A.
            if (instance.contextRef == null || !(instance.contextRef.get() instanceof Activity) || context instanceof Activity) {
                instance.setContext(context);
            }
        }
        return instance;
    }

    /**
     * Calls the isChildAccount method on a content provider. Returns true only when the bundle has
     * result_code 0 (a missing code counts as 1) and result_message equals "true". A null bundle,
     * any other code, or any exception, which is only logged, gives false.
     */
    public static boolean queryChildAccount() {
        try {
            Context context = PenUpApp.instance.getApplicationContext();
            Uri uriContacts = Uri
                    .parse("content://com.samsung.android.samsungaccount.accountmanagerprovider");

            String method = "isChildAccount";
            String arg = "YOUR_SAMSUNG_ACCOUNT_CLIENT_ID";
            String ret = "result_message";
            String done = "";
            Bundle bundle = context.getContentResolver().call(uriContacts,
                    method, arg, null);
            if (bundle != null) {
                int res = bundle.getInt("result_code", 1);
                String msg = bundle.getString(ret, done);
                if (res == 0)
                    return "true".equals(msg);

            }
        } catch (Exception e) {
            PenLog.debug("e2.g", PLog.LogCategory.SSO_AUTH, e.getMessage());
        }
        return false;
    }

    /**
     * Fetches the profile of the current account, or of "me", with request id 0.
     * DispatchListener passes the result on to callback.
     */
    public void requestAccount(AuthCallback callback) {
        PenLog.debug("e2.g", PLog.LogCategory.SSO_AUTH, "requestAccount");
        Context context = (Context) contextRef.get();
        // The loader targets the current profile id, or "me" when account is null.
        FollowLoader loader = new FollowLoader(context, SsoAccountManager.getInstance(context).getAccountIdOrMe());
        loader.setRequestListener(new DispatchListener(0, this, callback));
        loader.startRequest(0, Url.withAppendedId(Artist.PROFILE_URL, loader.getId()));
    }

    /**
     * Without a provider or a live context, the callback is dropped and never called.
     */
    public void addTokenExpiredListener(AccountStatusCallback callback) {
        if (provider != null) {
            if (contextRef != null && contextRef.get() != null) {
                provider.addExpiredListener((Context) contextRef.get(), callback);
            }
        }
    }

    public void requestAccessToken(AuthCallback callback, Boolean isAlwaysRefreshProcess) {
        PenLog.debug("e2.g", PLog.LogCategory.SSO_AUTH, "requestAccessToken");
        // account is cleared first, so until setAccount runs again, hasAccount() is false and
        // getAccountIdOrMe returns "me". If the context is gone or provider is null, the callback
        // is never called.
        account = null;
        if (contextRef != null) {
            Context context = (Context) contextRef.get();
            if (context != null && provider != null) {
                provider.requestAccessToken(context, callback, isAlwaysRefreshProcess);
            }
        }
    }

    public void signOutAndRedirect() {
        hasAccount = false;
        clearSession();

        if (contextRef != null) {
            Context context = (Context) contextRef.get();
            if (context != null) {
                // Search history is reset to an empty JSON array rather than removed.
                PreferenceStores.searchHistory.putString("key_search_history", new Gson().toJson(new ArrayList<>()));
                PreferenceStores.bundleArrayList.remove("collection_list");
                SsoAccountManager.getInstance(context);

                PreferenceStores.accountPreferences.remove("key_guest_id");
                PreferenceStores.linkedAccount.clear();
                // Routing depends on the live context. The sign-in screen is told through message
                // 0 on the account observable's handler, and the blocked-account screen is left as
                // it is. Any other context restarts at SplashActivity in a new, cleared task, and
                // the new-task flag is required when the context is not an Activity.
                if (context instanceof SignInActivity) {
                    WeakKindHandler handler = ObserverHub.getInstance().registry.getAccountObservable().handler;
                    handler.sendMessage(handler.obtainMessage(0));
                } else if (!(context instanceof BlockedAccountActivity)) {
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            }
        }

    }

    public void clearSession() {
        // With no live context nothing is cleared, not even provider or account.
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        // Cookie removal is asynchronous, so flush runs in its completion callback to write the
        // emptied store to disk.
        if (AppUtils.isWebViewEnabled()) {
            try {
                CookieManager cookieManager = CookieManager.getInstance();
                final ValueCallback<Boolean> callback = new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean aBoolean) {
                        CookieManager.getInstance().flush();
                    }
                };
                cookieManager.removeAllCookies(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without WebView no cookies are removed; for a Twitter session a long error toast is
            // shown instead.
            if (provider != null && AccountType.TWITTER.equals(((AccountSession) provider).accountType)) {
                DrawingViewUtils.showToastWithDuration((Context) contextRef.get(), Toast.LENGTH_LONG, ((Context) contextRef.get()).getResources().getString(R.string.error_dialog_twitter_authorize_failed));
            }
        }

        // reset the stored SNS sessions
        SnsAccountStore store = SnsAccountStore.instance;
        // SNS preferences are cleared, then each service's slot in the store is blanked to empty
        // strings (the Facebook expiry to 0), and saveAll writes the store back.
        PreferenceStores.snsPreferences.clear();
        Context context = (Context) contextRef.get();
        SnsInfoManager.SnsType facebook = SnsInfoManager.SnsType.FACEBOOK;
        SnsAccount[] accounts = store.accounts;
        accounts[facebook.ordinal()].token = "";
        accounts[facebook.ordinal()].userId = "";
        accounts[facebook.ordinal()].userName = "";
        accounts[facebook.ordinal()].email = "";
        accounts[facebook.ordinal()].expireDate = 0L;
        SnsInfoManager.SnsType twitter = SnsInfoManager.SnsType.TWITTER;
        accounts[twitter.ordinal()].token = "";
        accounts[twitter.ordinal()].userId = "";
        accounts[twitter.ordinal()].tokenSecret = "";
        SnsInfoManager.SnsType google = SnsInfoManager.SnsType.GOOGLE;
        accounts[google.ordinal()].token = "";
        accounts[google.ordinal()].userId = "";
        accounts[google.ordinal()].email = "";
        store.saveAll();

        PreferenceStores.accountPreferences.remove("key_account_type");
        PreferenceStores.accountPreferences.remove("key_access_token");
        PreferenceStores.accountPreferences.remove("key_auth_server_url");
        if (provider != null) {
            // A null token goes through the provider's saveAccessToken. For FacebookAuthProvider
            // this overwrites the Facebook token blanked above with null and calls
            // onTokenReceived.
            provider.saveAccessToken((Context) contextRef.get(), null);
        }
        cookie = null;
        if (contextRef != null && contextRef.get() != null) {
            PreferenceStores.preferences.remove("key_cookie");
        }
        account = null;
        // reset runs before disconnect, and provider becomes null last, so getters such as
        // getAccessToken and getEmail return null afterwards.
        if (provider != null) {
            provider.reset();
        }
        hasAccount = false;
        if (provider != null) {
            provider.disconnect();
            provider = null;
        }
    }


    public String getAccessToken() {
        return provider == null ? null : ((AccountSession) provider).accessToken;
    }

    /**
     * Without a provider, falls back to the stored type index, but only while the context is live;
     * -1 or no context gives null.
     */
    public AccountType getAccountType() {
        if (provider == null) {
            if (contextRef.get() != null) {
                int type = PreferenceStores.accountPreferences.getInt("key_account_type", -1);
                if (type != -1) {
                    return AccountType.values()[type];
                }
            }
            return null;
        } else {
            return ((AccountSession) provider).accountType;
        }
    }

    /**
     * Without a profile, returns "child" in child mode and "guest" otherwise, so isGuest is false
     * for a child without an account.
     */
    public String getAccountId() {
        if (account != null) {
            return account.getId();
        } else {
            return isChildMode() ? "child" : "guest";
        }
    }

    public String getEmail() {
        return provider == null ? null : ((AccountSession) provider).emailId;
    }

    public String getGuestId() {
        return PreferenceStores.accountPreferences.getString("key_guest_id");
    }

    public String getAccountIdOrMe() {
        if (hasAccount()) {
            return account.getId();
        }
        PenLog.warn("e2.g", PLog.LogCategory.COMMON, "There is no account information.");
        return "me";
    }

    public String getAuthHeaderName() {
        return provider == null ? null : provider.getTokenHeaderName();
    }

    public boolean hasAccessToken() {
        return provider != null && ((AccountSession) provider).accessToken != null;
    }

    public boolean hasAccount() {
        return account != null;
    }

    public boolean hasGuestId() {
        String guest = getGuestId();
        return !TextUtils.isEmpty(guest);
    }

    public boolean isChildMode() {
        return childAccount || ArtworkUtils.isChildDevice(PenUpApp.instance.getApplicationContext());
    }

    public boolean isGuest() {
        return "guest".equals(getAccountId());
    }

    public boolean isCurrentAccount(String id) {
        return account != null && account.getId().equals(id);
    }

    public boolean isLoginValid() {
        return provider != null && provider.isLoggedIn(PenUpApp.instance.getApplicationContext());
    }


    public void requestNewAccessToken(AuthCallback callback) {
        pendingRequest = true;
        requestAccessToken(callback, false);
    }

    /**
     * A null profile clears account but leaves hasAccount as it was.
     */
    public void setAccount(PenUpAccount account) {
        PenLog.debug("e2.g", PLog.LogCategory.SSO_AUTH, "setAccount");
        this.account = account;
        if (this.account != null) {
            hasAccount = true;
        }
    }

    public void setContext(Context context) {
        PenLog.info("e2.g", PLog.LogCategory.SSO_AUTH, "setContext, context : " + (context != null ? context.getClass().getCanonicalName() : "null"));
        // Each call wraps the context in a new weak reference; a null context gives a reference
        // whose get() returns null.
        contextRef = new WeakReference<>(context);
    }

    public boolean isBlocked() {
        return blocked;
    }
}
