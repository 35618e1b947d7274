// Stands in for the voice assistant SDK's State: one step of a rule, with its parameters.
package com.privivik.android.sdk.welnetix.data;

import java.util.List;

public class State {
    private final String mStateId;
    private final boolean mLastState;
    private final List<Parameter> mParameters;

    public State(String stateId, boolean lastState, List<Parameter> parameters) {
        mStateId = stateId;
        mLastState = lastState;
        mParameters = parameters;
    }

    public String getStateId() {
        return mStateId;
    }

    public boolean isLastState() {
        return mLastState;
    }

    public List<Parameter> getParameters() {
        return mParameters;
    }
}
