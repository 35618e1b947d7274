/*
 * Loads and renames one collection identified by the controller id, and builds the list controller
 * for its artworks.
 */
package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.account.ItemRequestForm;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.content.artwork.Collection;

public final class CollectionController extends BaseRequestController {

    public static final int DEFAULT_TYPE = 0;

    public CollectionController(Context context, String id) {
        super(context, id, true);
    }

    public final ArtworkListController createArtworkList() {
        Context context = this.getContext();
        String idStr = this.getId();
        // The same id names the new list controller and is appended to ARTWORK_URL; the returned
        // controller gets this controller's current context, which may be null.
        Url url = Url.withAppendedId(Collection.ARTWORK_URL, idStr);
        return new ArtworkListController(context, idStr, url, "artworkList");
    }

    public final void updateCollection(int requestCode, String title) {
        Url apiUrl = Url.withAppendedId(Collection.DETAIL_URL, this.getId());
        // Sent through startUpdate, so checkLogin runs and a missing account drops the rename; the
        // form carries the title and the constant 1.
        this.startUpdate(requestCode, apiUrl, new ItemRequestForm(title, 1));
    }

    public final void loadDetail(int requestCode) {
        Url apiUrl = Url.withAppendedId(Collection.DETAIL_URL, this.getId());
        this.startRequest(requestCode, apiUrl);
    }

    @Override
    public final void setId(String id) {
        super.setId(id);
    }
}
