/*
 * Drives requests for one live drawing page whose id the base class holds. It fetches the page
 * detail, posts, attaches and edits comments through the ArtworkActions methods, and offers static
 * factories for the newest page list and a page's artwork list. Posting and attaching both target
 * the page comment URL, and each also sends an app-rating broadcast for comments.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.net.Uri;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.AppRatingUtil;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.content.artwork.Comment;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;

import java.util.HashMap;

import androidx.fragment.app.FragmentActivity;

public final class LiveDrawingController extends BaseRequestController implements ArtworkActions {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public static LiveDrawingPageListController createNewestPageList(Context context) {
        return new LiveDrawingPageListController(context, Url.appendParameters(LiveDrawing.PAGE_LIST_URL, new Url.Parameter("type", "newest")), "pageList", true);
    }

    /**
     * str becomes the "type" parameter and str2 the page id. The list controller gets a null id.
     */
    public static ArtworkListController createArtworkList(FragmentActivity fragmentActivity, String str, String str2) {
        return new ArtworkListController(fragmentActivity, null, Url.appendParameters(Url.withAppendedId(LiveDrawing.PAGE_ARTWORK_URL, str2), new Url.Parameter("type", str)), "artworkList");
    }

    public LiveDrawingController(Context context, String str) {
        super(context, str, true);
    }

    /**
     * defaultType is ignored. This overload differs only in passing false instead of true to the
     * base class.
     */
    public LiveDrawingController(Context context, String str, int defaultType) {
        super(context, str, false);
    }

    public void requestDetail(int i) {
        // Every detail request carries view=N.
        startRequest(i, Url.appendParameters(Url.withAppendedId(LiveDrawing.PAGE_DETAIL_URL, getId()), new Url.Parameter("view", "N")).setObservable(true, Enums.Observable.LIVEDRAWING));
    }

    @Override
    public void postComment(String str, HashMap hashMap) {
        // Type 6 sends the comment through CommentRequest's default branch, so it goes out as
        // multipart. Request code 4 separates it from attachments, which use 5.
        startInsert(4, Url.withAppendedId(LiveDrawing.PAGE_COMMENT_URL, getId()), new CommentRequest(6, str, hashMap));
        raltatia.reflect.AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.COMMENTS);
    }

    @Override
    public void postAttachment(Uri uri) {
        startInsert(5, Url.withAppendedId(LiveDrawing.PAGE_COMMENT_URL, getId()), new ControllerTaskAdapter(3, this, uri));
        raltatia.reflect.AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.COMMENTS);
    }

    @Override
    public void editComment(CommentItem commentItem, String str, HashMap hashMap) {
        // Edits address the shared comment edit URL with the comment's own id, not the page id,
        // and add type=livedrawing. Request code 3 marks the update.
        startUpdate(3, Url.appendParameters(Url.withAppendedId(Comment.EDIT_URL, commentItem.getId()), new Url.Parameter("type", "livedrawing")), new CommentEditRequest(str, hashMap));
    }
}
