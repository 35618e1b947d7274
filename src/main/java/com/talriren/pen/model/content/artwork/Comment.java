/*
 * Comment endpoint paths as Url constants, each taking one %s value; the private String
 * constructor limits path-built instances to these four.
 */
package com.talriren.pen.model.content.artwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class Comment extends Url {

    public static final Comment FLAG_URL = new Comment("/comment/%s/flag");
    public static final Comment DELETE_URL = new Comment("/comment/%s");
    /**
     * Same path as DELETE_URL; only the constant chosen tells them apart.
     */
    public static final Comment EDIT_URL = new Comment("/comment/%s");
    public static final Comment FAVORITE_URL = new Comment("/comment/%s/favorite");

    public static Parcelable.Creator<Comment> CREATOR = new ModelCreator(9);

    public Comment(Parcel in) {
        super(in);
    }

    private Comment(String url) {
        super(url);
    }
}
