/*
 * Artist endpoint paths, each a shared Url constant built once during class initialization. Most
 * carry one %s placeholder as the second path segment, while SIGN_UP_URL, PROFILE_ME_URL,
 * AGREE_URL and the two popular paths carry none. Instances can be written to and read from an
 * Android Parcel.
 */
package com.talriren.pen.model.content.artist;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class Artist extends Url {

    public static final Artist COUNT_URL = new Artist("/artist/%s/count");
    public static final Artist SIGN_UP_URL = new Artist("/artist");
    public static final Artist PROFILE_URL = new Artist("/artist/%s");
    /**
     * Uses a fixed me segment instead of a placeholder, so nothing is substituted; compare
     * PROFILE_URL.
     */
    public static final Artist PROFILE_ME_URL = new Artist("/artist/me");
    public static final Artist POST_URL = new Artist("/artist/%s/artwork");
    public static final Artist FEED_URL = new Artist("/artist/%s/feed");
    public static final Artist FOLLOWING_URL = new Artist("/artist/%s/following");
    public static final Artist FOLLOWER_URL = new Artist("/artist/%s/follower");
    /**
     * Points at a /story path, not a /collection path, matching the paths in Collection.
     */
    public static final Artist COLLECTION_URL = new Artist("/artist/%s/story");
    public static final Artist COLLECTION_REORDER_URL = new Artist("/artist/%s/story/order");
    public static final Artist FAVORITE_ARTWORK_URL = new Artist("/artist/%s/favorite");
    public static final Artist ACTIVITY_URL = new Artist("/artist/%s/activity");
    public static final Artist ACTIVITY_RECENTCOUNT_URL = new Artist("/artist/%s/activity/recentcount");
    public static final Artist POPULAR_URL = new Artist("/popular/artist");
    public static final Artist POPULAR_RECOMMEND_URL = new Artist("/popular/artist/recommend");
    public static final Artist FOLLOW_URL = new Artist("/artist/%s/follow");
    public static final Artist AGREE_URL = new Artist("/artist/me/agree");
    public static final Artist BLOCK_URL = new Artist("/artist/%s/flag");
    public static final Artist FAVORITE_COLORING = new Artist("/artist/%s/favorite/coloring");
    public static final Artist FAVORITE_LIVE_DRAWING = new Artist("/artist/%s/favorite/livedrawing");
    public static final Artist REPORT_PROFILE_URL = new Artist("/artist/%s/profile/flag");

    /**
     * Android finds this public static CREATOR by name to rebuild an Artist from a Parcel; the
     * number is passed to ModelCreator as is.
     */
    public static Parcelable.Creator<Artist> CREATOR = new ModelCreator(1);

    public Artist(Parcel in) {
        super(in);
    }

    public Artist(String url) {
        super(url);
    }
}
