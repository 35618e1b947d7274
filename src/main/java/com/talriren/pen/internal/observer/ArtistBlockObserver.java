/*
 * Artist observer base whose subclasses receive artist updates together with a block flag. Id
 * filtering and parceling come from DataObserver, and the info string names the concrete subclass.
 */
package com.talriren.pen.internal.observer;

import com.talriren.pen.model.ArtistItem;

public abstract class ArtistBlockObserver extends DataObserver<ArtistItem> {

    public ArtistBlockObserver() {
        super();
    }

    public ArtistBlockObserver(String... ids) {
        super(ids);
    }

    @Override
    public String getObserverInfo() {
        return "ArtistBlockObserver > ".concat(getClass().getName());
    }

    public abstract void onArtistUpdated(ArtistItem item, boolean isBlock);
}
