/*
 * Keeps an account session's access token in the shared account preferences and reacts when a new
 * token arrives. Saving a token goes through storeSession, which writes or clears the stored keys
 * and then reloads accessToken from preferences. onTokenReceived either asks the owner to fetch
 * the account or releases callbacks queued in pendingCallbacks. updateEmail sends a profile update
 * when the account has no email yet. The owner passed to the constructor is cast to
 * SsoAccountManager in several methods, so it must be one.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.PreferenceStores;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.account.PenUpAccount;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.content.artist.Artist;
import org.slf4j.helpers.ArtworkUtils;

import java.util.ArrayList;

public abstract class AccountSession
        implements AuthProvider {

    public final AccountOwner owner;
    public String emailId;
    /**
     * AuthCallback objects waiting for a token; null means none are waiting, and it is set to null
     * again once they have been notified.
     */
    public ArrayList pendingCallbacks;
    public AccountType accountType;
    /**
     * Mirrors the stored "key_access_token" value, because storeSession reloads it after every
     * write or clear.
     */
    public String accessToken;

    public AccountSession(AccountOwner snsHost) {
        owner = snsHost;
    }

    @Override
    public void setServerUrl(String url) {

    }

    @Override
    public String getServerUrl() {
        return null;
    }

    @Override
    public String getTokenSecretHeaderName() {
        return null;
    }

    /**
     * Delegates to storeSession, so an empty token clears the stored session.
     */
    @Override
    public void saveAccessToken(Context context, String newAccessToken) {
        storeSession(context, newAccessToken);
    }

    @Override
    public String getTokenSecret() {
        return null;
    }

    @Override
    public String getServerUrlHeaderName() {
        return null;
    }

    /**
     * Sends an update only when the owner's account exists, its stored email is empty, and the new
     * email is non-empty; an account that already has an email is never overwritten here.
     */
    public final void updateEmail(Context context, String email) {
        SsoAccountManager accountManager = (SsoAccountManager) owner;
        ArtistItem artist = accountManager.account;
        if (artist != null) {
            int i = ArtworkUtils.logLevel;
            if (TextUtils.isEmpty(artist.getEmailId()) &&
                !TextUtils.isEmpty(email)) {
                // Sends an editable copy with the email set, not the owner's account object,
                // through a FollowLoader to the profile URL with the loader's id appended.
                PenUpAccount.EditablePenUpAccount mutableArtist  =
                        new PenUpAccount.EditablePenUpAccount(
                                accountManager.account);
                mutableArtist.setEmailId(email);
                SsoAccountManager accountManagerInstance  =
                        SsoAccountManager.getInstance(context);
                String accountIdOrMe = accountManagerInstance.getAccountIdOrMe();
                BaseRequestController followLoader = new FollowLoader(context, accountIdOrMe);
                followLoader.startUpdate(1, Url.withAppendedId(Artist.PROFILE_URL, followLoader.getId()), mutableArtist);
            }
        }
    }

    /**
     * A null token, a token equal to the current one, or an empty queue goes through the plain
     * path: store it, then fetch the account if it is non-empty.
     */
    public final void onTokenReceived(Context context, String token, AuthCallback callback) {
        if (token == null || token.equals(accessToken) || pendingCallbacks == null) {
            storeSession(context, token);
            if (!TextUtils.isEmpty(token)) {
                ((SsoAccountManager) owner).requestAccount(callback);
            }
            return;
        }
        storeSession(context, token);
        // A new token with callbacks waiting notifies each non-null one with SUCCESS instead of
        // fetching the account.
        int size = pendingCallbacks.size();
        for (int i = 0; i < size; i++) {
            AuthCallback callback2 = (AuthCallback) pendingCallbacks.get(i);
            if (callback2 != null) {
                callback2.onResult(Enums.AccountProcessStatus.SUCCESS);
            }
        }
        // Clearing and nulling the list means a later token goes through the plain path above.
        pendingCallbacks.clear();
        pendingCallbacks = null;
    }

    public final void storeSession(Context context, String token) {
        int i = ArtworkUtils.logLevel;
        // An empty or null token removes all three session keys.
        if (TextUtils.isEmpty(token)) {
            PreferenceStores.accountPreferences.remove("key_account_type");
            PreferenceStores.accountPreferences.remove("key_access_token");
            PreferenceStores.accountPreferences.remove("key_auth_server_url");
        } else {
            loadSavedAccount(context);
            // With no account type loaded nothing is written, so accessToken below keeps the token
            // stored earlier.
            if (accountType != null) {
                PreferenceStores.accountPreferences.putInt(accountType.ordinal(),
                        "key_account_type");
                PreferenceStores.accountPreferences.putString("key_access_token",
                        token);
            }
        }
        accessToken = PreferenceStores.accountPreferences.getString("key_access_token");
    }
}
