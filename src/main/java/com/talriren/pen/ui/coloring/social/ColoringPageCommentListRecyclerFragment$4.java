/*
 * Artist observer that keeps a ColoringPageCommentListFragment current. A follow change reloads
 * the mention suggestions through reloadComments, and an artist update re-runs the fragment's
 * comment list request.
 */
package com.talriren.pen.ui.coloring.social;

import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;

class ColoringPageCommentListRecyclerFragment$4 extends ArtistDataObserver {
    final ColoringPageCommentListFragment fragment;

    public ColoringPageCommentListRecyclerFragment$4(ColoringPageCommentListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onArtistFollowUpdated(String artistId) {
        this.fragment.reloadComments();
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem) {
        this.fragment.commentRequest.request();
    }
}
