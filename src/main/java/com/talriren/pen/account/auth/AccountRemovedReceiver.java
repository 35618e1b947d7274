/*
 * Reacts to the system broadcast that the device's account list changed, and decides whether the
 * app's signed-in account has gone. It first refreshes the stored linked-account preference. It
 * then asks SsoAccountManager for the current account type: for SAMSUNG_ACCOUNT it asks the
 * manager's provider whether the user is still logged in, and for GOOGLE it looks for the stored
 * email among the device's Google accounts. When the account is judged removed, push registration
 * is dropped through PushRegistrar.
 */
package com.talriren.pen.account.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.sns.SnsInfoManager;

import app.account.SsoAccountManager;
import app.callback.PushRegistrar;
import vellalor.preference.KindListener;
import app.sns.SnsAccountStore;
import app.sns.SnsControllerRegistry;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

public class AccountRemovedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PenLog.logFlagged("com.talriren.pen.account.auth.AccountRemovedReceiver", PLog.LogCategory.SSO_AUTH, "onReceive");
        // Other broadcasts still reach onReceive, but nothing beyond the log line happens for
        // them.
        if ("android.accounts.LOGIN_ACCOUNTS_CHANGED".equals(intent.getAction())) {
            PreferenceStores.linkedAccount.refresh();
            SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(context);
            // Goes on only with a signed-in account and a context still held by the manager's weak
            // reference; every later platform call in this method uses that context.
            if (ssoAccountManager.hasAccount() && ssoAccountManager.contextRef != null && ssoAccountManager.contextRef.get() != null) {
                AccountType accountType = ssoAccountManager.getAccountType();
                if (accountType != null) {
                    // Stays false for FACEBOOK, TWITTER and any unhandled type, so only
                    // SAMSUNG_ACCOUNT and GOOGLE can lead to unregistering.
                    boolean z = false;
                    switch (accountType) {
                        case SAMSUNG_ACCOUNT:
                            z = !ssoAccountManager.provider.isLoggedIn((Context) ssoAccountManager.contextRef.get());
                            break;
                        case GOOGLE:
                            // The stored email for the GOOGLE entry is the name compared against
                            // the device's accounts below.
                            String googleAccountName = SnsAccountStore.instance.getAccount(SnsInfoManager.SnsType.GOOGLE).email;
                            AccountManager accountManager = AccountManager.get((Context) ssoAccountManager.contextRef.get());
                            // If the platform returns no AccountManager, z stays false and the
                            // account is treated as still present.
                            if (accountManager != null) {
                                // The Google account counts as removed when the device no longer lists it
                                z = true;
                                for (Account account : accountManager.getAccountsByType("com.google")) {
                                    // A null stored email never equals an account name, so in that
                                    // case the account also counts as removed.
                                    if (account.name.equals(googleAccountName)) {
                                        z = false;
                                        break;
                                    }
                                }
                            }
                            if (z) {
                                // Only the GOOGLE case makes this controller call, and it happens
                                // before push unregistering.
                                SnsControllerRegistry.getInstance().getController(SnsInfoManager.SnsType.GOOGLE).d();
                            }
                            break;
                        default:
                            break;
                    }
                    if (z) {
                        // Reached by both handled types once z is true; the listener is built from
                        // the same manager with kind 0.
                        PushRegistrar.unregister((Context) ssoAccountManager.contextRef.get(), new KindListener(ssoAccountManager, 0));
                    }
                }
            }
        }
    }
}
