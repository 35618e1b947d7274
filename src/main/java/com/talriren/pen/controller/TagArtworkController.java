/*
 * A request controller for one tag id that builds an artwork list controller.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.content.artwork.Tag;

public final class TagArtworkController extends BaseRequestController {

    public TagArtworkController(Context context, String id) {
        super(context, id, true);
    }

    public final ArtworkListController createArtworkList() {
        // The list URL is Tag.POPULAR_ARTWORK_URL with this controller's id appended; each call
        // returns a new list controller.
        return new TagController$1(this, getContext(), null, Url.withAppendedId(Tag.POPULAR_ARTWORK_URL, getId()), "artworkList");
    }
}
