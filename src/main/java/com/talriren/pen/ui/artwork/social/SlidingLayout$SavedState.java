/*
 * Saved view state that holds the current tab and an int flag, written to and read from a Parcel
 * in the same order.
 */
package com.talriren.pen.ui.artwork.social;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class SlidingLayout$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SlidingLayout$SavedState> CREATOR = new app.parcel.creators.ModelCreator(25);
    public int currentTab;
    /**
     * Stored as an int rather than a boolean, and 0 by default.
     */
    public int isDrawUp;

    public SlidingLayout$SavedState(Parcel parcel) {
        super(parcel);
        // The read order must match writeToParcel: currentTab first, then isDrawUp.
        this.currentTab = parcel.readInt();
        this.isDrawUp = parcel.readInt();
    }

    public SlidingLayout$SavedState(Parcelable parcelable) {
        // Both fields stay 0 until the owner sets them.
        super(parcelable);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DetailTabLayout.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" currentTag = ");
        sb.append(this.currentTab);
        sb.append(" isDrawUp = ");
        return sb.append(this.isDrawUp).append("}").toString();
    }

    @Override // android.view.View.BaseSavedState, android.view.AbsSavedState, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.currentTab);
        parcel.writeInt(this.isDrawUp);
    }
}
