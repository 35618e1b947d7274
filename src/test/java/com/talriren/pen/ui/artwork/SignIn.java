package com.talriren.pen.ui.artwork;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.talriren.pen.account.PenUpAccount;

import app.account.AccountSession;
import app.account.GoogleAuthHandler;
import app.account.SsoAccountManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Signs in as a seeded artist of the server stand-in, whose sign-in hands the server its token. */
public final class SignIn {
    public static final String MINA = "100000000000101";
    public static final String JOON = "100000000000102";

    private SignIn() {
    }

    /** The device holds the Google account the app's Google sign-in finds, as a signed-in device does. */
    public static void as(String userId, String token, String name) throws Exception {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(name + "@example.com", "com.google"));
        SsoAccountManager session = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        AccountSession provider = new GoogleAuthHandler(session);
        provider.accessToken = token;
        session.provider = provider;
        session.setAccount(new PenUpAccount(new JSONObject().put("userId", userId).put("userName", name)));
    }

    public static void joon() throws Exception {
        as(JOON, "seed-token-joon", "Joon");
    }

    public static void mina() throws Exception {
        as(MINA, "seed-token-mina", "Mina");
    }

    /** Back to the signed-out state the other tests start from. */
    public static void out() {
        SsoAccountManager session = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        session.account = null;
        session.provider = null;
        session.hasAccount = false;
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).removeAllAccounts();
    }
}
