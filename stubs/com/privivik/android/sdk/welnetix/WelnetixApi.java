// Stands in for the maker's voice assistant SDK: the host has no assistant, so no rule ever runs and nothing is spoken.
package com.privivik.android.sdk.welnetix;

import android.content.Context;

import com.privivik.android.sdk.welnetix.data.NlgRequestInfo;
import com.privivik.android.sdk.welnetix.data.ParamFilling;
import com.privivik.android.sdk.welnetix.data.ScreenStateInfo;
import com.privivik.android.sdk.welnetix.data.State;

public class WelnetixApi {
    public interface InterimStateListener {
        boolean onParamFillingReceived(ParamFilling paramFilling);

        void onRuleCanceled(String ruleId);

        ScreenStateInfo onScreenStatesRequested();

        void onStateReceived(State state);
    }

    public interface StartStateListener {
        void onRuleCanceled(String ruleId);

        void onStateReceived(State state);
    }

    public enum NlgParamMode { NONE, SINGLE, MULTIPLE }

    public enum ResponseResults { STATE_SUCCESS, STATE_FAILURE }

    private static WelnetixApi sInstance;
    private InterimStateListener mInterimStateListener;
    private StartStateListener mStartStateListener;

    public static synchronized WelnetixApi createInstance(Context context, String appName) {
        if (sInstance == null) {
            sInstance = new WelnetixApi();
        }
        return sInstance;
    }

    public static synchronized WelnetixApi getInstance() {
        if (sInstance == null) {
            sInstance = new WelnetixApi();
        }
        return sInstance;
    }

    /**
     * Listeners are only stored; this stub never calls them, whereas the assistant SDK delivers
     * states and cancellations through them.
     */
    public void setInterimStateListener(InterimStateListener listener) {
        mInterimStateListener = listener;
    }

    public void clearInterimStateListener() {
        mInterimStateListener = null;
    }

    public void setStartStateListener(StartStateListener listener) {
        mStartStateListener = listener;
    }

    public boolean isRuleRunning() {
        return false;
    }

    public boolean isPartiallyLanded() {
        return false;
    }

    public void requestNlg(NlgRequestInfo info, NlgParamMode mode) {
    }

    public void sendResponse(ResponseResults result) {
    }
}
