package com.talriren.pen.ui.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;

import app.account.AccountSession;
import app.account.GoogleAuthHandler;
import app.account.SsoAccountManager;

import org.robolectric.RuntimeEnvironment;

/**
 * A seeded artist signed in through the Google sign-in stand-in with the token the server knows:
 * the device holds the Google account (as the sign-in leaves it) and the profile is fetched as the
 * app fetches it. signOut() restores the guest state the other tests share.
 */
public final class SignedInUser {
    private SignedInUser() {
    }

    public static SsoAccountManager signIn(String token) throws Exception {
        AppStart.agreed();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).addAccount(new Account(token + "@example.com", "com.google"));
        SsoAccountManager session = SsoAccountManager.getInstance(app);
        // The account manager outlives each test's application and may still hold an earlier test's activity.
        session.setContext(app);
        AccountSession provider = new GoogleAuthHandler(session);
        provider.accessToken = token;
        session.provider = provider;
        session.requestAccount(null);
        AppStart.settle();
        assertTrue(session.hasAccount());
        return session;
    }

    public static void signOut() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        SsoAccountManager session = SsoAccountManager.getInstance(app);
        session.account = null;
        session.provider = null;
        session.hasAccount = false;
        // Later tests sign in from the application, not from this test's screens.
        session.setContext(app);
    }
}
