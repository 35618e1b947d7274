/*
 * Builds server requests about one artist. Static factories create list controllers for the
 * artist's collection and favorite artworks, and instance methods fetch the profile and counts for
 * the id held by the base class. Every Url is made by appending an id to a fixed Artist URL and
 * then adding query parameters.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.content.artist.Artist;

public class ArtistController extends BaseRequestController {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    /**
     * The caller sets the limit here, while the favorite artwork list below is fixed at 30 items.
     * z is passed to StoryListController unchanged.
     */
    public static StoryListController createCollection(Context context, String str, int i, boolean z) {
        Url appendParameters = Url.appendParameters(Url.withAppendedId(Artist.COLLECTION_URL, str), new Url.Parameter("limit", i));
        return new StoryListController(context, appendParameters, z);
    }

    public static ArtworkListController createFavoriteArtworkList(Context context, String str) {
        return new ArtworkListController(context, str, Url.appendParameters(Url.withAppendedId(Artist.FAVORITE_ARTWORK_URL, str), new Url.Parameter("limit", 30)), "artworkList");
    }

    public ArtistController(Context context, String str) {
        super(context, str, true);
    }

    /**
     * defaultType is ignored. This overload differs from the one above only in passing false
     * instead of true to the base class.
     */
    public ArtistController(Context context, String str, int defaultType) {
        super(context, str, false);
    }

    public final void requestProfile(int i) {
        startRequest(i, Url.withAppendedId(Artist.PROFILE_URL, getId()).setObservable(true, Enums.Observable.ARTIST));
    }

    /**
     * Both requests are marked observable, under ARTIST for the profile and ARTIST_COUNT for the
     * count. The count always asks for countType 2.
     */
    public final void requestCount(int i) {
        startRequest(i, Url.appendParameters(Url.withAppendedId(Artist.COUNT_URL, getId()), new Url.Parameter("countType", 2)).setObservable(true, Enums.Observable.ARTIST_COUNT));
    }
}
