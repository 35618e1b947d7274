// Stands in for the voice assistant SDK's ScreenStateInfo: the screen the app reports it shows.
package com.privivik.android.sdk.welnetix.data;

public class ScreenStateInfo {
    private final String mStateId;

    public ScreenStateInfo(String stateId) {
        mStateId = stateId;
    }

    public String getStateId() {
        return mStateId;
    }
}
