/*
 * Challenge endpoint paths as Url constants: the plain list path and two that take one %s value,
 * plus CREATOR and a Parcel constructor so instances can be parcelled.
 */
package com.talriren.pen.model.content.artwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Challenge extends Url {
    public static final Challenge ALL_URL = new Challenge("/challenge");
    public static final Challenge DETAIL_URL = new Challenge("/challenge/%s");
    public static final Challenge ARTWORK_URL = new Challenge("/challenge/%s/artwork");

    public static Parcelable.Creator<Challenge> CREATOR = new ModelCreator(7);

    public Challenge(Parcel in) {
        super(in);
    }

    public Challenge(String url) {
        super(url);
    }
}
