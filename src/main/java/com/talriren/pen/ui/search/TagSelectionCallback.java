/*
 * Dialog button callback shared by two screens, where method decides what target is. Method 0
 * means a SearchResultListener, and any other value a TagActivity. For search, positive hides the
 * no-result view and runs the search again, while negative does nothing. For the tag screen,
 * negative finishes the activity and positive either reloads the tag details or toggles following.
 */
package com.talriren.pen.ui.search;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.TagArtworkController;
import com.talriren.pen.model.content.artwork.Tag;

import listener.RefreshCallback;

public final class TagSelectionCallback implements RefreshCallback {
    public final RequestCallback target;
    public final int method;

    public TagSelectionCallback(RequestCallback requestCallback, int i) {
        this.method = i;
        this.target = requestCallback;
    }

    @Override
    public final void onNegativeClick() {
        // target is cast according to method, so the two values passed to the constructor must
        // agree.
        switch (this.method) {
            case 0:
                return;
            default:
                ((TagActivity) this.target).finish();
                return;
        }
    }

    @Override
    public final void onPositiveClick(int i) {
        int i2 = this.method;
        RequestCallback requestCallback = this.target;
        switch (i2) {
            case 0:
                SearchResultListener searchResultListener = (SearchResultListener) requestCallback;
                if (searchResultListener.fragment.isVisible()) {
                    searchResultListener.fragment.noResultView.setVisibility(8);
                }
                searchResultListener.fragment.startSearch();
                return;
            default:
                // Button index 0 reloads the tag details, 1 or 2 toggles follow, and any other
                // index is ignored.
                if (i != 0) {
                    if (i == 1 || i == 2) {
                        ((TagActivity) requestCallback).toggleFollow();
                        return;
                    }
                    return;
                } else {
                    TagActivity tagActivity = (TagActivity) requestCallback;
                    tagActivity.showProgressDialog(true);
                    TagArtworkController tagController = tagActivity.tagController;
                    if (tagController != null) {
                        // Requests the tag detail URL with the controller's id appended, after the
                        // progress dialog has been shown.
                        tagController.startRequest(0, Url.withAppendedId(Tag.DETAIL_URL, tagController.getId()));
                        return;
                    }
                    return;
                }
        }
    }
}
