/*
 * Parcelable creator that rebuilds PostArtworkItem.EditArtworkItem objects from a Parcel and
 * allocates typed arrays of them.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class EditArtworkItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new PostArtworkItem.EditArtworkItem(in, 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PostArtworkItem.EditArtworkItem[size];
    }
}
