/*
 * Holds one fixed collect path as a Url constant; the private String constructor means any other
 * DeepLink comes from a Parcel through CREATOR.
 */
package com.talriren.pen.model.content.artwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class DeepLink extends Url {

    public static final DeepLink COLLECT_URL = new DeepLink("/collect");

    public static Parcelable.Creator<DeepLink> CREATOR = new ModelCreator(10);

    public DeepLink(Parcel in) {
        super(in);
    }

    private DeepLink(String url) {
        super(url);
    }
}
