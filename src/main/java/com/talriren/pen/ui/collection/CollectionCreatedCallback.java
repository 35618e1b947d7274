package com.talriren.pen.ui.collection;

import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.common.dialog.OnCollectionItemCallback;

/**
 * Told by the name dialog of the collection list that a collection was created on the server: the
 * collection lists reload, so the new one shows.
 */
public final class CollectionCreatedCallback implements OnCollectionItemCallback {

    @Override
    public void onCollectionCreated(CollectionItem collectionItem) {
        ObserverHub.getInstance().registry.getCollectionObservable().postRefresh();
    }
}
