/*
 * Category endpoint paths as Url constants; ALL_URL has no placeholder, the artwork paths take one
 * %s as the second segment, and CREATOR restores instances from a Parcel.
 */
package com.talriren.pen.model.content.artwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Category extends Url {

    public static final Category ARTWORK_URL = new Category("/category/%s/artwork");
    public static final Category POPULAR_ARTWORK_URL = new Category("/category/%s/artwork");
    public static final Category ALL_URL = new Category("/category");
    public static Parcelable.Creator<Category> CREATOR = new ModelCreator(6);

    public Category(Parcel in) {
        super(in);
    }

    public Category(String url) {
        super(url);
    }
}
