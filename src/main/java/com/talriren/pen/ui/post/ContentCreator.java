/*
 * Rebuilds Contents.Content objects from a Parcel, passing 0 as the second constructor argument,
 * and allocates arrays of that type.
 */
package com.talriren.pen.ui.post;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Contents.Content(source, 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Contents.Content[size];
    }
}
