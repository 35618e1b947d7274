/*
 * Artwork endpoint paths as Url constants. The String constructor is private, so these constants
 * are the only instances made from a path here; any other instance comes from a Parcel.
 */
package com.talriren.pen.model.content.artwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class Artwork extends Url {

    public static final Artwork DETAIL_URL = new Artwork("/artwork/%s");
    public static final Artwork COMMENT_URL = new Artwork("/artwork/%s/comment");
    public static final Artwork FAVORITE_URL = new Artwork("/artwork/%s/favorite");
    public static final Artwork REPOST_URL = new Artwork("/artwork/%s/repost");
    public static final Artwork FLAG_URL = new Artwork("/artwork/%s/flag");
    public static final Artwork PIN_URL = new Artwork("/artwork/%s/pin");
    public static final Artwork EXPLORE_URL = new Artwork("/artwork");
    public static final Artwork POPULAR_URL = new Artwork("/popular/artwork");

    /**
     * POST_URL, EXPLORE_URL and DELETE_ARTWORK_LIST_URL all hold /artwork, and REPOST_ARTWORK_URL
     * repeats the path of DETAIL_URL; they are distinct objects, told apart only by which constant
     * a caller uses.
     */
    public static final Artwork POST_URL = new Artwork("/artwork");
    public static final Artwork REPOST_ARTWORK_URL = new Artwork("/artwork/%s");
    public static final Artwork DELETE_ARTWORK_LIST_URL = new Artwork("/artwork");

    public static Parcelable.Creator<Artwork> CREATOR = new ModelCreator(5);

    public Artwork(Parcel in) {
        super(in);
    }

    private Artwork(String url) {
        super(url);
    }
}
