package com.talriren.pen.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.account.AccountSession;
import app.account.GoogleAuthHandler;
import app.account.SsoAccountManager;

import org.robolectric.RuntimeEnvironment;

/**
 * A seeded artist signed in through the sign-in stand-in with the token the server knows, the
 * profile fetched as the app fetches it; signOut() restores the guest state the other tests share.
 */
public final class SignedInUser {
    private SignedInUser() {
    }

    public static SsoAccountManager signIn(String token) throws Exception {
        AppStart.agreed();
        Application app = RuntimeEnvironment.getApplication();
        SsoAccountManager session = SsoAccountManager.getInstance(app);
        AccountSession provider = new GoogleAuthHandler(session);
        provider.accessToken = token;
        session.provider = provider;
        session.requestAccount(null);
        AppStart.settle();
        assertTrue(session.hasAccount());
        return session;
    }

    public static void signOut() {
        SsoAccountManager session = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        session.account = null;
        session.provider = null;
        session.hasAccount = false;
    }
}
