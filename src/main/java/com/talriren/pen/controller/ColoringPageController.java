/*
 * Builds and starts server requests for one coloring page, identified by getId(): loading its
 * detail, posting or editing comments and posting an image attachment, plus static factories for
 * the page list and for the artworks drawn on a page. Each call passes an integer request code and
 * a URL to a BaseRequestController start method. Posting a comment or attachment also sends a
 * rate-app broadcast with the COMMENTS action type.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.net.Uri;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.AppRatingUtil;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.content.artwork.Comment;
import com.talriren.pen.model.content.coloring.Coloring;

import java.util.HashMap;

import androidx.fragment.app.FragmentActivity;

public final class ColoringPageController extends BaseRequestController implements ArtworkActions {

    public static final int UNSET = 0;

    public ColoringPageController(Context context, String str) {
        super(context, str, true);
    }

    /**
     * Passes false as the superclass flag, where the two-argument constructor passes true.
     */
    public ColoringPageController(Context context, String str, int i) {
        super(context, str, false);
    }

    public static ColoringPageListController newPageList(Context context) {
        return new ColoringPageListController(context, Url.appendParameters(Coloring.PAGE_LIST_URL, new Url.Parameter("type", "newest")), "pageList", true);
    }

    /**
     * str becomes the list's "type" parameter and str2 the page id, so results come from that
     * page's artwork URL, 30 per request.
     */
    public static ArtworkListController newArtworkList(FragmentActivity fragmentActivity, String str, String str2) {
        return new ArtworkListController(fragmentActivity, null, Url.appendParameters(Url.withAppendedId(Coloring.PAGE_ARTWORK_URL, str2), new Url.Parameter("limit", 30), new Url.Parameter("type", str)), "artworkList");
    }

    @Override
    public final void postAttachment(Uri uri) {
        // Posts to the same page-comment URL as postComment, but with request code 5 and an
        // adapter that carries the image uri.
        startInsert(5, Url.withAppendedId(Coloring.PAGE_COMMENT_URL, getId()), new ControllerTaskAdapter(2, this, uri));
        raltatia.reflect.AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.COMMENTS);
    }

    @Override
    public final void postComment(String str, HashMap hashMap) {
        startInsert(4, Url.withAppendedId(Coloring.PAGE_COMMENT_URL, getId()), new CommentRequest(5, str, hashMap));
        raltatia.reflect.AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.COMMENTS);
    }

    @Override
    public final void editComment(CommentItem commentItem, String str, HashMap hashMap) {
        // Edits go to the comment's own edit URL, keyed by the comment id rather than the page id.
        startUpdate(3, Url.withAppendedId(Comment.EDIT_URL, commentItem.getId()), new CommentRequest(4, str, hashMap));
    }

    public final void requestDetail(int i) {
        // view=N is appended, and the request is marked observable under COLORINGPAGE.
        startRequest(i, Url.appendParameters(Url.withAppendedId(Coloring.PAGE_DETAIL_URL, getId()), new Url.Parameter("view", "N")).setObservable(true, Enums.Observable.COLORINGPAGE));
    }
}
