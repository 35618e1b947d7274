/*
 * Sends follow and unfollow requests for artists and tags through the inherited ArtistController,
 * and offers static factories for ArtistSimpleItemLoader instances that fetch comment or following
 * lists. Each factory appends the given id to a fixed base URL, adds one query parameter, and
 * names the JSON list key plus the type code that the loader's parseItem switches on. follow and
 * unfollow pick the URL the same way and differ only in issuing an insert or a delete.
 */
package com.talriren.pen.account;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.model.FollowableItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.model.content.artwork.Tag;
import com.talriren.pen.model.content.coloring.Coloring;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;

public final class FollowLoader extends ArtistController {
    public static final int FOLLOW_TYPE;

    static {
        FOLLOW_TYPE = 0;
    }

    public FollowLoader(Context context, String key) {
        super(context, key, 0);
    }

    /**
     * Type 3 makes each comment yield its nested "creator" object when present, else the comment
     * itself; the query carries limit=0.
     */
    public static ArtistSimpleItemLoader newColoringCommentLoader(Context context, String id) {
        return new ArtistSimpleItemLoader(context,
                Url.appendParameters(Url.withAppendedId(Coloring.PAGE_COMMENT_URL, id), new Url.Parameter("limit", 0)),
                "commentList", 3);
    }

    public static ArtistSimpleItemLoader newArtworkCommentLoader(Context context, String id) {
        return new ArtistSimpleItemLoader(context,
                Url.appendParameters(Url.withAppendedId(Artwork.COMMENT_URL, id), new Url.Parameter("limit", 0)),
                "commentList", 1);
    }

    /**
     * Type 0 keeps only entries whose "type" is "ARTIST", reading their nested "artist" object;
     * the query adds filter=artist.
     */
    public static ArtistSimpleItemLoader newFollowingArtistLoader(Context context, String id) {
        return new ArtistSimpleItemLoader(context,
                Url.appendParameters(Url.withAppendedId(Artist.FOLLOWING_URL, id), new Url.Parameter("filter", "artist")),
                "followingList", 0);
    }

    public static ArtistSimpleItemLoader newLiveDrawingCommentLoader(Context context, String id) {
        return new ArtistSimpleItemLoader(context,
                Url.appendParameters(Url.withAppendedId(LiveDrawing.PAGE_COMMENT_URL, id), new Url.Parameter("limit", 0)),
                "commentList", 4);
    }

    /**
     * Following types other than ARTIST and TAG return without sending anything; the int argument
     * goes unchanged to startInsert, which gets a null body.
     */
    public final void follow(int i, FollowableItem followableItem) {
        Url url;
        switch (followableItem.getFollowingType()) {
            case ARTIST:
                url = Artist.FOLLOW_URL;
                break;
            case TAG:
                url = Tag.FOLLOW_URL;
                break;
            default:
                return;
        }
        startInsert(i, Url.withAppendedId(url, followableItem.getId()), null);
    }

    /**
     * Picks the same URL as follow for the item but issues a delete; unsupported types also return
     * silently.
     */
    public final void unfollow(int i, FollowableItem followableItem) {
        Url url;
        switch (followableItem.getFollowingType()) {
            case ARTIST:
                url = Artist.FOLLOW_URL;
                break;
            case TAG:
                url = Tag.FOLLOW_URL;
                break;
            default:
                return;
        }
        startDelete(i, Url.withAppendedId(url, followableItem.getId()));
    }
}
