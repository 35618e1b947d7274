package com.talriren.pen.ui.post;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import app.account.AccountSession;
import app.account.AuthProvider;
import app.account.GoogleAuthHandler;
import app.account.SsoAccountManager;

import com.talriren.pen.ui.main.AppStart;

import org.robolectric.RuntimeEnvironment;

/**
 * Signs in as the seeded artist Mina (stubs/server/seed.json): her Google account on the device,
 * her token, then the app's own account request to the server stand-in. signOut() restores the
 * signed-out session (tests share one sandbox).
 */
public final class MinaSignIn {
    public static final String ARTIST_ID = "100000000000101";
    private static final Account GOOGLE = new Account("mina@example.com", "com.google");
    private static AuthProvider signedOut;

    private MinaSignIn() {
    }

    public static SsoAccountManager signIn() throws Exception {
        SsoAccountManager session = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        // The manager answers through the context it holds, which may be an earlier test's screen.
        session.setContext(RuntimeEnvironment.getApplication());
        signedOut = session.provider;
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(GOOGLE);
        AccountSession provider = new GoogleAuthHandler(session);
        provider.accessToken = "seed-token-mina";
        session.provider = provider;
        session.requestAccount(null);
        for (int i = 0; i < 100 && !session.hasAccount(); i++) {
            AppStart.settle();
        }
        if (!session.hasAccount()) {
            throw new AssertionError("not signed in");
        }
        return session;
    }

    public static void signOut() {
        SsoAccountManager session = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        session.provider = signedOut;
        session.account = null;
        session.hasAccount = false;
        AccountManager.get(RuntimeEnvironment.getApplication()).removeAccountExplicitly(GOOGLE);
    }
}
