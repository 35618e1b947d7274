package com.talriren.pen.ui.common.dialog;

import com.talriren.pen.model.CollectionItem;

/**
 * Told about the collection that CollectionNameDialogFragment created on the server.
 */
public interface OnCollectionItemCallback {
    void onCollectionCreated(CollectionItem collectionItem);
}
