/*
 * Handles state events from the WelnetixApi start flow on behalf of the application. A state whose
 * id is PENUP opens SplashActivity, calls NlgRequester when it is the last state, and is answered
 * with success. Every other state id is answered with failure. Cancelled rules are only logged.
 */
package app.welnetix;

import android.content.Intent;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.PenupApplication;
import com.talriren.pen.ui.SplashActivity;

import app.gartetix.NlgRequester;
import app.prefs.PenLog;

public final class WelnetixStateListener implements WelnetixApi.StartStateListener {
    public final PenupApplication application;

    public WelnetixStateListener(PenupApplication app) {
        this.application = app;
    }

    @Override
    public final void onRuleCanceled(String ruleId) {
        PenLog.logDevelopment("com.talriren.pen.internal.PenupApplication", PLog.LogCategory.COMMON, "Path Rule is canceled:" + ruleId);
    }

    @Override
    public final void onStateReceived(State state) {
        String stateId = state.getStateId();
        PenLog.logDevelopment("com.talriren.pen.internal.PenupApplication", PLog.LogCategory.COMMON, "onStateReceived " + stateId);
        // The match is exact and case-sensitive.
        if (stateId.equals("PENUP")) {
            // The intent is built from the application's base context and started from the
            // application object, not from an activity.
            Intent intent = new Intent(this.application.getBaseContext(), SplashActivity.class);
            intent.setFlags(268468224);
            this.application.startActivity(intent);
            // The NlgRequester call is made only for the final state, after the activity has been
            // started.
            if (state.isLastState()) {
                NlgRequester.getInstance().requestNlg(R.string.PENUP_1_1, new Object[0]);
            }
            // Exactly one response is sent for each received state: success here, failure below.
            this.application.welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_SUCCESS);
            return;
        }
        this.application.welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_FAILURE);
    }
}
