/*
 * Parcelable creator that rebuilds a DataObserver from a Parcel by passing the parcel and this
 * creator to DataObserver$1$1, and sizes typed arrays for unparceling.
 */
package com.talriren.pen.internal.observer;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataObserverCreator implements Parcelable.Creator {
    public DataObserverCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DataObserver$1$1(this, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DataObserver[size];
    }
}
