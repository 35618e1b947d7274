// Stand-in for JPush's JVerify one-tap phone login SDK (sign-in service): no carrier answers here, so
// pre-login and login both fail.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    /** The SDK's code for a failed pre-login (no carrier network to fetch the number from). */
    public static final int PRE_LOGIN_FAILED = 7001;
    /** The SDK's code for a failed one-tap login. */
    public static final int LOGIN_FAILED = 6001;

    private JVerificationInterface() {}

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(PRE_LOGIN_FAILED, "no carrier network");
    }

    public static void loginAuth(Context context, VerifyListener listener) {
        listener.onResult(LOGIN_FAILED, "no carrier network", null);
    }
}
