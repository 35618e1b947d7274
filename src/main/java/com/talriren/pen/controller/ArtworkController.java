/*
 * Sends the server requests for one artwork, using the controller's id. Detail fetches go through
 * startRequest; favourite, comment and attachment posts go through startInsert; comment edits go
 * through startUpdate against the comment's own id. Each call passes a request number first (0
 * detail, 1 favourite, 3 edit, 4 comment, 5 attachment) and a body builder where one is needed.
 * Favourite, comment and attachment posts send an app-rating broadcast once the request is
 * started. Static helpers build a popular-artwork list controller and parse a response into an
 * ArtworkItem.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.net.Uri;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.AppRatingUtil;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.model.content.artwork.Comment;

import java.util.HashMap;

import org.json.JSONException;

import androidx.fragment.app.FragmentActivity;
import app.task.ServerResponse;

public final class ArtworkController extends BaseRequestController implements ArtworkActions {
    public static final int INITIAL_STATE;

    public ArtworkController(final Context context, final String itemId) {
        super(context, itemId, true);
    }

    public ArtworkController(final Context context, final String s, final int n) {
        super(context, s, false);
    }

    /**
     * The list reads the artworkList array of the popular URL, with the tab as its type parameter,
     * and is marked as not a refresh.
     */
    public static ArtworkListController createPopularList(final FragmentActivity activity, final String tab) {
        ArtworkController$1 artworkController$1 = new ArtworkController$1(activity, null, Url.appendParameters(Artwork.POPULAR_URL, new Url.Parameter("type", tab)), "artworkList");
        artworkController$1.setIsRefresh(false);
        return artworkController$1;
    }

    /**
     * A null response or result gives null; a JSONException from ArtworkItem reaches the caller.
     */
    public static ArtworkItem parseArtwork(final ServerResponse jsonResponse) throws JSONException {
        if (jsonResponse != null && jsonResponse.result != null) {
            return new ArtworkItem(jsonResponse.result);
        }
        return null;
    }

    @Override
    public final void postAttachment(final Uri uri) {
        // Adapter kind 0 uploads uri under the drawing part with a guide comment, or sends an
        // empty multipart body when uri is null.
        startInsert(5, Url.withAppendedId(Artwork.COMMENT_URL, this.getId()), new ControllerTaskAdapter(0, this, uri));
        raltatia.reflect.AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.COMMENTS);
    }

    @Override
    public final void postComment(final String s_template, final HashMap hashMap) {
        startInsert(4, Url.withAppendedId(Artwork.COMMENT_URL, this.getId()), new CommentRequest(2, s_template, hashMap));
        raltatia.reflect.AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.COMMENTS);
    }

    @Override
    public final void editComment(final CommentItem commentItem, final String s_template, final HashMap hashMap) {
        startUpdate(3, Url.withAppendedId(Comment.EDIT_URL, commentItem.getId()), new CommentRequest(3, s_template, hashMap));
    }

    public final void addToFavorites() {
        startInsert(1, Url.withAppendedId(Artwork.FAVORITE_URL, this.getId()), null);
        raltatia.reflect.AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.FAVORITES);
    }

    public final void requestDetail() {
        startRequest(0, Url.appendParameters(Url.withAppendedId(Artwork.DETAIL_URL, this.getId()), new Url.Parameter("viewedBy", "R")));
    }

    public final void requestDetailView(final int requestId) {
        startRequest(requestId, Url.appendParameters(Url.withAppendedId(Artwork.DETAIL_URL, this.getId()), new Url.Parameter("view", "N")).setObservable(true, Enums.Observable.ARTWORK));
    }

    static {
        INITIAL_STATE = 0;
    }
}
