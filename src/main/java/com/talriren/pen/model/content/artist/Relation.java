/*
 * Holds the single relation endpoint path as a Url constant, with the CREATOR and Parcel
 * constructor needed to pass instances through an Android Parcel.
 */
package com.talriren.pen.model.content.artist;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Relation extends Url {
    public static final Relation ALL_URL = new Relation("/relation");
    public static Parcelable.Creator<Relation> CREATOR = new ModelCreator(4);

    public Relation(Parcel in) {
        super(in);
    }

    public Relation(String url) {
        super(url);
    }
}
