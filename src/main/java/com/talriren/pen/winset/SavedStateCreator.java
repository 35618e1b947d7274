/*
 * Parcelable creator for WinsetTabLayout.SavedState: createFromParcel leaves all reading to
 * SavedState's Parcel constructor, and newArray returns an array of nulls of the requested size.
 */
package com.talriren.pen.winset;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds WinsetTabLayout's saved state through its Parcel constructor.
 */
public final class SavedStateCreator implements Parcelable.Creator<WinsetTabLayout.SavedState> {
    @Override
    public WinsetTabLayout.SavedState createFromParcel(Parcel in) {
        return new WinsetTabLayout.SavedState(in);
    }

    @Override
    public WinsetTabLayout.SavedState[] newArray(int size) {
        return new WinsetTabLayout.SavedState[size];
    }
}
