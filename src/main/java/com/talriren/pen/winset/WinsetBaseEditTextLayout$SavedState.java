/*
 * Saved view state for the edit-text layouts. The state is an error string, three int flags and
 * the error-enabled flag.
 */
package com.talriren.pen.winset;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class WinsetBaseEditTextLayout$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<WinsetBaseEditTextLayout$SavedState> CREATOR = new WinsetSavedStateCreator();
    public boolean isErrorEnabled;
    public int isMaxLengthReached;
    public int isValid;
    public String errorString;
    public int showBadge;

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Any mismatch shifts
     * every later value.
     */
    public WinsetBaseEditTextLayout$SavedState(Parcel source) {
        super(source);
        errorString = source.readString();
        isValid = source.readInt();
        showBadge = source.readInt();
        isMaxLengthReached = source.readInt();
        // The boolean is stored as an int; only 1 reads back as true.
        isErrorEnabled = source.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(errorString);
        dest.writeInt(isValid);
        dest.writeInt(showBadge);
        dest.writeInt(isMaxLengthReached);
        dest.writeInt(isErrorEnabled ? 1 : 0);
    }

    public WinsetBaseEditTextLayout$SavedState(Parcelable superState) {
        super(superState);
    }
}
