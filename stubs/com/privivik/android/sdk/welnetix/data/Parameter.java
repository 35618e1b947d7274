// Stands in for the voice assistant SDK's Parameter: a named slot and its value.
package com.privivik.android.sdk.welnetix.data;

public class Parameter {
    private final String mName;
    private final String mSlotType;
    private final String mSlotValue;

    public Parameter(String name, String slotType, String slotValue) {
        mName = name;
        mSlotType = slotType;
        mSlotValue = slotValue;
    }

    public String getParameterName() {
        return mName;
    }

    public String getSlotType() {
        return mSlotType;
    }

    public String getSlotValue() {
        return mSlotValue;
    }
}
