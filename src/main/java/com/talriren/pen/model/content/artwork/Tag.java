/*
 * Tag endpoint paths as Url constants: four take one %s value as the second segment, and
 * CATEGORY_URL and TRENDING_URL use fixed segments instead.
 */
package com.talriren.pen.model.content.artwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class Tag extends Url {

    public static final Tag DETAIL_URL = new Tag("/tag/%s");
    public static final Tag ARTWORK_URL = new Tag("/tag/%s/artwork");
    public static final Tag POPULAR_ARTWORK_URL = new Tag("/tag/%s/popular");
    public static final Tag FOLLOW_URL = new Tag("/tag/%s/follow");

    public static final Tag CATEGORY_URL = new Tag("/tag/category");
    public static final Tag TRENDING_URL = new Tag("/tag/trend");

    public static Parcelable.Creator<Tag> CREATOR = new ModelCreator(12);

    public Tag(Parcel in) {
        super(in);
    }

    /**
     * Private, so these six constants are the only Tags built from a path; others come from a
     * Parcel.
     */
    private Tag(String url) {
        super(url);
    }
}
