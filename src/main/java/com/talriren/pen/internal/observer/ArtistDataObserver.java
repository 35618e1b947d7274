/*
 * Artist observer base. Subclasses must handle item updates, while follow changes default to a
 * no-op they may override; ids passed to the constructor limit which notifications apply.
 */
package com.talriren.pen.internal.observer;

import com.talriren.pen.model.ArtistItem;

public abstract class ArtistDataObserver extends DataObserver<ArtistItem> {

    public ArtistDataObserver() {
        super();
    }

    public ArtistDataObserver(String... ids) {
        super(ids);
    }

    @Override
    public String getObserverInfo() {
        return "ArtistDataObserver > ".concat(getClass().getName());
    }

    public abstract void onArtistUpdated(ArtistItem item);

    public void onArtistFollowUpdated(String artistId) {
    }
}
