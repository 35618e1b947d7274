// Stands in for the voice assistant SDK's State: one step of a rule, with its parameters.
package com.privivik.android.sdk.welnetix.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class State implements Parcelable {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStateId);
        dest.writeInt(mLastState ? 1 : 0);
        int count = mParameters == null ? -1 : mParameters.size();
        dest.writeInt(count);
        for (int i = 0; i < count; i++) {
            Parameter parameter = mParameters.get(i);
            dest.writeString(parameter.getParameterName());
            dest.writeString(parameter.getSlotType());
            dest.writeString(parameter.getSlotValue());
        }
    }

    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel source) {
            String stateId = source.readString();
            boolean lastState = source.readInt() != 0;
            int count = source.readInt();
            List<Parameter> parameters = null;
            if (count >= 0) {
                parameters = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    parameters.add(new Parameter(source.readString(), source.readString(), source.readString()));
                }
            }
            return new State(stateId, lastState, parameters);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };
}
