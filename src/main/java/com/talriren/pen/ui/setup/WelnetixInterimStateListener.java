/*
 * Answers Welnetix interim-state callbacks on behalf of an OnboardingActivity. Parameter filling
 * is declined by returning false, rule cancels and screen-state requests are logged, and screen
 * states are reported under the name PENUP. A received state triggers an NLG request for one
 * string resource, then a STATE_FAILURE reply through the activity's welnetixApi.
 */
package com.talriren.pen.ui.setup;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.ParamFilling;
import com.privivik.android.sdk.welnetix.data.ScreenStateInfo;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;

import app.gartetix.NlgRequester;
import app.prefs.PenLog;

/**
 * Welnetix interim-state callbacks for OnboardingActivity. This screen takes no parameters and
 * fulfils no state, so each callback only logs or declines.
 */
public final class WelnetixInterimStateListener implements WelnetixApi.InterimStateListener {
    /**
     * Only its welnetixApi is used, in onStateReceived, so it must be set by the time a state
     * arrives.
     */
    public final OnboardingActivity activity;

    public WelnetixInterimStateListener(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final boolean onParamFillingReceived(ParamFilling paramFilling) {
        int flag = OnboardingActivity.DEFAULT_FLAG;
        PenLog.logDebug(OnboardingActivity.class.getName(), PLog.LogCategory.COMMON, "onParamFillingReceived");
        // Returning false declines every parameter fill this screen is offered.
        return false;
    }

    @Override
    public final void onRuleCanceled(String str) {
        int flag = OnboardingActivity.DEFAULT_FLAG;
        vellalor.picker3.widget.m_2.x("Path Rule is canceled:", str, OnboardingActivity.class.getName(), PLog.LogCategory.COMMON);
    }

    @Override
    public final ScreenStateInfo onScreenStatesRequested() {
        int flag = OnboardingActivity.DEFAULT_FLAG;
        PenLog.logDebug(OnboardingActivity.class.getName(), PLog.LogCategory.COMMON, "onScreenStatesRequested");
        // A new object on each call, always with the same screen name.
        return new ScreenStateInfo("PENUP");
    }

    @Override
    public final void onStateReceived(State state) {
        int flag = OnboardingActivity.DEFAULT_FLAG;
        PenLog.logDebug(OnboardingActivity.class.getName(), PLog.LogCategory.COMMON, "onStateReceived : " + state);
        // The result of getInstance is discarded; requestNlg is called statically with the string
        // resource and an empty argument array.
        NlgRequester.getInstance();
        NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
        // Every received state is answered with STATE_FAILURE, after the NLG request.
        this.activity.welnetixApi.sendResponse(WelnetixApi.ResponseResults.STATE_FAILURE);
    }
}
