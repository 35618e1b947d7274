/*
 * A Parcelable creator that rebuilds WinsetBaseEditTextLayout$SavedState objects through their
 * parcel constructor and allocates arrays of them.
 */
package com.talriren.pen.winset;

import android.os.Parcel;
import android.os.Parcelable;

public final class WinsetSavedStateCreator implements Parcelable.Creator<WinsetBaseEditTextLayout$SavedState> {
    @Override
    public WinsetBaseEditTextLayout$SavedState createFromParcel(Parcel in) {
        return new WinsetBaseEditTextLayout$SavedState(in);
    }

    @Override
    public WinsetBaseEditTextLayout$SavedState[] newArray(int size) {
        return new WinsetBaseEditTextLayout$SavedState[size];
    }
}
