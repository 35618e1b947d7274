/*
 * DalmeVia endpoint paths as Url constants: one bare list path and one that takes a single %s
 * value.
 */
package com.talriren.pen.model.content.dalmevia;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class DalmeVia extends Url {
    public static final DalmeVia GET_ART_FILTER_LIST_URL = new DalmeVia("/dalmevia");
    public static final DalmeVia APPLY_ART_FILTER_URL = new DalmeVia("/dalmevia/%s");
    /**
     * Public static CREATOR is the name Android looks up when reading a DalmeVia from a Parcel.
     */
    public static Parcelable.Creator<DalmeVia> CREATOR = new ModelCreator(0);

    public DalmeVia(Parcel in) {
        super(in);
    }

    public DalmeVia(String url) {
        super(url);
    }
}
