/*
 * Hall of fame endpoint paths, all under /exhibition, kept as Url constants with Parcel support.
 */
package com.talriren.pen.model.content.artist;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class HallOfFame extends Url {
    public static final HallOfFame ALL_URL = new HallOfFame("/exhibition");
    public static final HallOfFame LATEST_URL = new HallOfFame("/exhibition/latest");
    /**
     * LATEST_URL and EXPLORE_ARTWORK_URL use fixed second segments where this one takes a %s
     * value.
     */
    public static final HallOfFame DETAIL_URL = new HallOfFame("/exhibition/%s");
    public static final HallOfFame ARTWORK_URL = new HallOfFame("/exhibition/%s/artwork");
    public static final HallOfFame EXPLORE_ARTWORK_URL = new HallOfFame("/exhibition/artwork");

    /**
     * CREATOR is the Parcelable hook; ModelCreator gets its number unchanged.
     */
    public static Parcelable.Creator<HallOfFame> CREATOR = new ModelCreator(3);

    public HallOfFame(Parcel in) {
        super(in);
    }

    public HallOfFame(String url) {
        super(url);
    }
}
