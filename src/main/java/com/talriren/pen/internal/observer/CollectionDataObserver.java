package com.talriren.pen.internal.observer;

import com.talriren.pen.model.CollectionItem;

import app.util.Utils2;

import java.util.Arrays;

public abstract class CollectionDataObserver extends DataObserver<CollectionItem> {

    public CollectionDataObserver() {
        super();
    }

    /**
     * A null array is rejected. A copy of the array is passed to the base constructor.
     */
    public CollectionDataObserver(String... collectionIds) {
        super(Arrays.copyOf(collectionIds, collectionIds.length));
        Utils2.checkNotNullParameter(collectionIds, "collectionIds");
    }

    public abstract void onCollectionCreator();

    public abstract void onCollectionDelete();

    public abstract void onCollectionRefresh();

    @Override
    public String getObserverInfo() {
        // Ids are listed with a trailing ", " each, followed by " > " and the class name.
        StringBuffer sb = new StringBuffer("CollectionDataObserver");
        if (!getIds().isEmpty()) {
            sb.append(" > Ids : ");
            for (String id : getIds()) {
                sb.append(id).append(", ");
            }
        }
        sb.append(" > ").append(getClass().getName());
        String info = sb.toString();
        Utils2.requireNotNullMessage(info, "toString(...)");
        return info;
    }
}
