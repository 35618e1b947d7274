/*
 * Facebook sign-in controller: signIn clears any existing Facebook session, registers
 * loginCallback with callbackManager and starts a login asking for the email read permission,
 * while d logs out and marks the controller closed.
 */
package app.sns;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.sns.SnsController;

import app.prefs.PenLog;

import java.util.Arrays;


public final class FacebookSignInController extends SnsController {
    public static final int DEFAULT_FLAG = 0;
    public final CallbackManager callbackManager = CallbackManager.Factory.create();
    public final bouncycastle.jcajce.util.a_2 loginCallback = new bouncycastle.jcajce.util.a_2(this, 14);

    /**
     * Does nothing when a is already SNS_STATE_CLOSED; otherwise it logs out only if a current
     * access token exists.
     */
    @Override
    public final void d() {
        if (a != SnsController.SnsState.SNS_STATE_CLOSED) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
            a = SnsController.SnsState.SNS_STATE_CLOSED;
        }
    }

    /**
     * The login result only reaches loginCallback once the host activity's results are passed to
     * callbackManager.onActivityResult, as the Facebook SDK requires.
     */
    public final void signIn(Activity activity) {
        PenLog.logDebug("u2.a", PLog.LogCategory.SNS_AUTH,
            "facebook sign in ");
        // Logging out first makes each call start a fresh login instead of reusing a cached token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }
        LoginManager.getInstance()
            .registerCallback(this.callbackManager, this.loginCallback);
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email"));
    }
}
