/*
 * Rebuilds CollectionEditorActivity.MoveArtworkItemList from a Parcel through its Parcel
 * constructor, and creates typed arrays of that class for unparcelling arrays.
 */
package com.talriren.pen.ui.collection;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Utils2;

public final class MoveArtworkItemListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Utils2.checkNotNullParameter(parcel, "source");
        return new CollectionEditorActivity.MoveArtworkItemList(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CollectionEditorActivity.MoveArtworkItemList[size];
    }
}
