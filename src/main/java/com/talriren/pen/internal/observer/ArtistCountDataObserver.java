/*
 * Observer base for artist count changes. Only the no-argument constructor exists, so an instance
 * notifies for every id until addIds narrows it.
 */
package com.talriren.pen.internal.observer;

import com.talriren.pen.model.ArtistCountInfoItem;

public abstract class ArtistCountDataObserver extends DataObserver<ArtistCountInfoItem> {

    @Override
    public String getObserverInfo() {
        return "ArtistCountDataObserver > ".concat(getClass().getName());
    }

    public abstract void onArtistCountUpdated(ArtistCountInfoItem item);
}
