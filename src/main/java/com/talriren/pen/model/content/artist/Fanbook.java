/*
 * Fanbook endpoint paths as Url constants, in one group under /artist/%s and one under
 * /fanbook/%s.
 */
package com.talriren.pen.model.content.artist;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Fanbook extends Url {

    public static final Fanbook LIST_URL = new Fanbook("/artist/%s/fanbook");
    /**
     * Same path as LIST_URL; the two are separate objects, so callers pick the action by which
     * constant they take.
     */
    public static final Fanbook ADD_URL = new Fanbook("/artist/%s/fanbook");

    public static final Fanbook EDIT_URL = new Fanbook("/fanbook/%s");
    public static final Fanbook DELETE_URL = new Fanbook("/fanbook/%s");
    public static final Fanbook FLAG_URL = new Fanbook("/fanbook/%s/flag");

    public static Parcelable.Creator<Fanbook> CREATOR = new ModelCreator(2);

    public Fanbook(Parcel in) {
        super(in);
    }

    public Fanbook(String url) {
        super(url);
    }
}
