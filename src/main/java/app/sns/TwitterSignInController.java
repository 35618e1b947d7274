/*
 * Twitter sign-in controller that hands the whole login to TwitterSignInActivity and tracks only
 * the state.
 */
package app.sns;

import android.app.Activity;
import android.content.Intent;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.sns.SnsController;
import com.talriren.pen.ui.common.TwitterSignInActivity;

import app.prefs.PenLog;


public final class TwitterSignInController extends SnsController {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void d() {
        // No sign-out is made; closing only sets a to SNS_STATE_CLOSED.
        a = SnsController.SnsState.SNS_STATE_CLOSED;
    }

    public final void signIn(Activity activity) {

        PenLog.logDebug("u2.i", PLog.LogCategory.SNS_AUTH,
            "Twitter sign in");

        Intent intent = new Intent(activity, TwitterSignInActivity.class);
        // The result returns to the activity's onActivityResult with request code 4006; a is set
        // to SNS_STATE_OPENING only after the launch call returns.
        activity.startActivityForResult(intent, 4006);
        a = SnsController.SnsState.SNS_STATE_OPENING;
    }
}
