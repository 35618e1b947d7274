/*
 * Rebuilds PenUpAccount.EditablePenUpAccount objects from a Parcel through its Parcel constructor
 * and makes arrays of that exact type for Android unparceling.
 */
package com.talriren.pen.account;

import android.os.Parcel;
import android.os.Parcelable;

public final class EditablePenUpAccountCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new PenUpAccount.EditablePenUpAccount(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new PenUpAccount.EditablePenUpAccount[length];
    }
}
