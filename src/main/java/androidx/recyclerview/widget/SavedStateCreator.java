/*
 * Parcelable creator for LinearLayoutManager.SavedState: it rebuilds one state from a Parcel
 * through its Parcel constructor and allocates empty typed arrays of a requested size.
 */
package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator<LinearLayoutManager.SavedState> {
        @Override
        public LinearLayoutManager.SavedState createFromParcel(Parcel in) {
            return new LinearLayoutManager.SavedState(in);
        }

        @Override
        public LinearLayoutManager.SavedState[] newArray(int size) {
            return new LinearLayoutManager.SavedState[size];
        }
    }
