/*
 * Account observer that, once account info is added, re-runs the feed fragment's list request and
 * sets skipActivityResult; if the fragment has no request controller, nothing happens.
 */
package com.talriren.pen.ui.artwork;

import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.internal.observer.AccountDataObserver;

class ArtworkRecyclerFragment$2 extends AccountDataObserver {
    final ArtworkFeedFragment fragment;

    public ArtworkRecyclerFragment$2(final ArtworkFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyAccountInfoAdded() {
        final ArtworkFeedFragment fragment = this.fragment;
        final BaseListController requestController = fragment.requestController;
        if (requestController != null) {
            requestController.request();
            // Set only when a request was actually started.
            this.fragment.skipActivityResult = true;
        }
    }
}
