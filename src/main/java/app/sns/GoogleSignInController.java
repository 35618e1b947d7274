/*
 * Google sign-in controller built on Play services. signIn first checks that Google Play services
 * is usable; if not, it shows the resolution dialog where possible, sets the state to
 * SNS_STATE_OPEN_FAILED and tells the callback. With no client yet it goes straight to the
 * interactive sign-in intent; with a client it tries a silent sign-in, whose result
 * GoogleSilentSignInListener handles and may turn back into startSignInIntent. d, unless already
 * closed, signs the client out and drops it, so the next signIn is interactive again.
 */
package app.sns;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.privivik.pen.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.sns.SnsController;

import app.account.GoogleAuthHandler;
import app.prefs.PenLog;


public final class GoogleSignInController extends SnsController {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Null until createClient succeeds with a context, and again after d signs it out; whether it
     * is set decides between silent and interactive sign-in.
     */
    public GoogleSignInClient client;

    @Override
    public final void d() {
        PenLog.logDebug("u2.c", PLog.LogCategory.SNS_AUTH,
            "Google sign out");

        // Sign-out and client release are skipped when a is already SNS_STATE_CLOSED.
        if (a != SnsController.SnsState.SNS_STATE_CLOSED) {
            if (client != null) {
                client.signOut();
                client = null;
            }

            a = SnsController.SnsState.SNS_STATE_CLOSED;
        }
    }

    public final void createClient(Context context) {

        PenLog.logDebug("u2.c", PLog.LogCategory.SNS_AUTH,
            "create SignInClient");

        // A null context leaves any existing client as it is and only logs a warning.
        if (context == null) {
            PenLog.logWarn("u2.c", PLog.LogCategory.SSO_AUTH, " context is null!!");
        } else {
            // Requests an ID token for the server client id from resources, plus the email
            // address.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.server_client_id))
                .requestEmail()
                .build();
            client = GoogleSignIn.getClient(context, gso);
        }
    }

    public final void signIn(Activity activity) {

        PenLog.logDebug("u2.c", PLog.LogCategory.SNS_AUTH,
            "Google sign in");

        boolean googlePlayServicesAvailable = true;
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (status != ConnectionResult.SUCCESS) {

            // google play services is not installed or need update;

            PenLog.logError("u2.c", PLog.LogCategory.SNS_AUTH,
                "Google Play Services not available: " + GoogleApiAvailability.getInstance().getErrorString(status));

            googlePlayServicesAvailable = false;
            if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                Dialog errorDialog = GoogleApiAvailability.getInstance()
                    .getErrorDialog(activity, status, 1);
                if (errorDialog != null) {
                    errorDialog.show();
                }
            }
        }
        if (!googlePlayServicesAvailable) {
            a = SnsController.SnsState.SNS_STATE_OPEN_FAILED;
            // b is cast to SnsCallback and only notified when non-null.
            SnsCallback snsCallback = (SnsCallback) this.b;
            if (snsCallback != null) {
                snsCallback.onStateChanged((SnsController.SnsState) a);
            }
        } else {
            if (client == null) {
                startSignInIntent(activity);
            } else {
                client.silentSignIn().addOnCompleteListener(new GoogleSilentSignInListener(this, activity));
            }
        }
    }

    public final void startSignInIntent(Activity activity) {

        if (activity == null) {
            PenLog.logDebug("u2.c", PLog.LogCategory.SNS_AUTH,
                "Activity to init the google client is null");
        }

        // Whenever activity is non-null this builds a new client, replacing one from an earlier
        // call, before launching; the result arrives in the activity's onActivityResult with
        // GoogleAuthHandler.REQUEST_CODE. With a null activity nothing is launched.
        createClient(activity);
        if (activity != null && client != null) {
            activity.startActivityForResult(client.getSignInIntent(), GoogleAuthHandler.REQUEST_CODE);
        }
    }
}
