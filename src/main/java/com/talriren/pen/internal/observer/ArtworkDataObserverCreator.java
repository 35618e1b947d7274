/*
 * Parcelable creator that rebuilds an ArtworkDataObserver from a Parcel by passing the parcel and
 * this creator to ArtworkDataObserver$1$1, and sizes typed arrays on demand.
 */
package com.talriren.pen.internal.observer;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArtworkDataObserverCreator implements Parcelable.Creator {
    public ArtworkDataObserverCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ArtworkDataObserver$1$1(this, parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ArtworkDataObserver[size];
    }
}
