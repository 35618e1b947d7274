/*
 * Reloads a collection list fragment whenever an artwork is inserted or deleted. Both callbacks
 * reject a null artwork, log the event, and call loadData on the fragment passed to the
 * constructor.
 */
package com.talriren.pen.ui.collection;

import app.prefs.PenLog;
import app.util.Utils2;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.model.ArtworkItem;

public final class CollectionListArtworkObserver extends ArtworkDataObserver {
    final CollectionListFragment fragment;

    public CollectionListArtworkObserver(CollectionListFragment collectionListFragment) {
        this.fragment = collectionListFragment;
    }

    @Override // com.talriren.pen.internal.observer.ArtworkDataObserver
    public void onArtworkInsert(ArtworkItem artwork) {
        Utils2.checkNotNullParameter(artwork, "artwork");
        String str = "com.talriren.pen.ui.collection.r";
        PenLog.logDebug(str, PLog.LogCategory.COMMON, "onArtworkInserted > called");
        this.fragment.loadData();
    }

    @Override // com.talriren.pen.internal.observer.ArtworkDataObserver
    public void onArtworkDelete(ArtworkItem artwork) {
        Utils2.checkNotNullParameter(artwork, "artwork");
        String str = "com.talriren.pen.ui.collection.r";
        PenLog.logDebug(str, PLog.LogCategory.COMMON, "onArtworkDeleted > called");
        this.fragment.loadData();
    }
}
