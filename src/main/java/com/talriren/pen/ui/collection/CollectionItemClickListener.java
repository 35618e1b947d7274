/*
 * Handles clicks and long clicks on one grid row, fixed to an adapter, a checkbox binding and a
 * position. Both kinds of click forward to CollectionEditorAdapter.onItemClick. A long click also
 * starts the recycler view's long-press multi-selection.
 */
package com.talriren.pen.ui.collection;

import android.view.View;

import app.databinding.CheckBoxBinding;
import app.util.Utils2;
import vellalor.recyclerview.widget.RecyclerViewSesl;

public final class CollectionItemClickListener implements View.OnClickListener, View.OnLongClickListener {
    public final CollectionEditorAdapter adapter;
    public final CheckBoxBinding binding;
    /**
     * The row position is captured when the listener is constructed and is not read again from the
     * adapter.
     */
    public final int position;

    public CollectionItemClickListener(CollectionEditorAdapter collectionEditorAdapter, CheckBoxBinding checkBoxBinding, int position) {
        this.adapter = collectionEditorAdapter;
        this.binding = checkBoxBinding;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Utils2.checkNotNullParameter(view, "v");
        CheckBoxBinding checkBoxBinding = this.binding;
        // With a null binding the click is ignored.
        if (checkBoxBinding != null) {
            CollectionEditorAdapter.onItemClick(this.adapter, view, checkBoxBinding, this.position);
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        Utils2.checkNotNullParameter(view, "v");
        CollectionEditorAdapter collectionEditorAdapter = this.adapter;
        CheckBoxBinding checkBoxBinding = this.binding;
        if (checkBoxBinding != null) {
            CollectionEditorAdapter.onItemClick(collectionEditorAdapter, view, checkBoxBinding, this.position);
        }
        // Multi-selection starts even when the binding is null and no item was toggled.
        RecyclerViewSesl.seslStartLongPressMultiSelection(collectionEditorAdapter.recyclerView);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
