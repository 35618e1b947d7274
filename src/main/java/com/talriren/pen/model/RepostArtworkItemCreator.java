/*
 * Parcelable creator that rebuilds PostArtworkItem.RepostArtworkItem objects from a Parcel and
 * allocates typed arrays of them.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class RepostArtworkItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new PostArtworkItem.RepostArtworkItem(in, 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PostArtworkItem.RepostArtworkItem[size];
    }
}
