/*
 * Holds the editor activity. It is passed into CollectionEditorAdapter when the artwork fragment
 * builds its adapter.
 */
package com.talriren.pen.ui.collection;

public final class CollectionEditorContext {
    public final CollectionEditorActivity activity;

    public CollectionEditorContext(CollectionEditorActivity collectionEditorActivity) {
        this.activity = collectionEditorActivity;
    }
}
