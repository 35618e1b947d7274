/*
 * Rebuilds Url.Parameter objects from a Parcel and creates arrays of them; Parameter.CREATOR uses
 * it.
 */
package com.talriren.pen.common.server;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParameterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Url.Parameter(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Url.Parameter[size];
    }
}
