/*
 * Completion handler for the silent sign-in started by GoogleSignInController.signIn. On success
 * it reads the account and, if one is returned, continues the sign-in on a background
 * GoogleSignInTask. On an ApiException it logs the error and may sign the SSO account out. On
 * failure it falls back to the controller's interactive sign-in intent with the same activity.
 */
package app.sns;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.talriren.pen.common.tools.PLog;

import app.account.SsoAccountManager;
import app.prefs.PenLog;

import raltatia.jvm.internal.m_2;

public final class GoogleSilentSignInListener implements OnCompleteListener<GoogleSignInAccount> {

    public final GoogleSignInController controller;
    public final Activity activity;

    public GoogleSilentSignInListener(GoogleSignInController googleSignInController, Activity activity) {
        this.controller = googleSignInController;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<GoogleSignInAccount> task) {

        GoogleSignInController controller = this.controller;
        // silent sign in
        if (task.isSuccessful()) {

            PenLog.logDebug("u2.c", PLog.LogCategory.SNS_AUTH,
                "Google silentSignIn successful");

            try {
                // getResult with ApiException.class rethrows an API failure as that checked type,
                // which the catch below handles.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account == null) {

                    PenLog.logError("u2.c", PLog.LogCategory.SNS_AUTH,
                        "account is null");

                } else {

                    PenLog.logDebug("u2.c", PLog.LogCategory.SNS_AUTH,
                        account.getDisplayName() + " is connected. (" + account.getEmail() + ")");

                    // Runs on the shared thread pool executor, so it may run in parallel with
                    // other AsyncTasks instead of waiting on the serial default.
                    new GoogleSignInTask(controller, account).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            } catch (ApiException e) {

                PenLog.logErrorTrace("u2.c", PLog.LogCategory.SNS_AUTH,
                    "handleSignInResult:error", e);

                // The sign-out runs only with a non-null activity and a valid SSO login that has an
                // account. Its exceptions are logged and not rethrown.
                if (activity != null) {
                    SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(activity);
                    if (ssoAccountManager.isLoginValid() && ssoAccountManager.hasAccount()) {
                        try {
                            // The sign-out goes through the application-wide context rather than
                            // the activity.
                            SsoAccountManager.getInstance(com.talriren.pen.common.tools.PenUpApp.instance.getApplicationContext()).signOutAndRedirect();
                        } catch (Exception exception) {
                            PenLog.logErrorTrace("u2.c", PLog.LogCategory.SNS_AUTH,
                                "handleSignInResult:exception", exception);
                        }
                    }
                }
            }
        } else {

            PenLog.logDebug("u2.c", PLog.LogCategory.SNS_AUTH,
                "Google silentSignIn NOT successful");

            // silent sign in failed, fall back to the sign-in intent
            controller.startSignInIntent(activity);
        }
    }
}
