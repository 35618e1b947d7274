/*
 * Holds a single CollectionListAdapter reference that is set once at construction.
 */
package com.talriren.pen.ui.collection;

public final class OwnerWrapper {
    public final CollectionListAdapter owner;

    public OwnerWrapper(CollectionListAdapter adapter){
        this.owner = adapter;
    }
}
