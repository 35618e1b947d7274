/*
 * Holds the context and presenter that DragDropListener uses to import dropped images, along with
 * the listener itself, which is created bound to this handler.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;

import contract.LayerListPresenter;

public final class DragDropHandler {
    public final Context context;
    public final LayerListPresenter presenter;
    public final DragDropListener dragListener = new DragDropListener(this);
    /**
     * Drops are acted on only while this is true.
     */
    public boolean dropEnabled;

    public DragDropHandler(Context context, LayerListPresenter layerListPresenter) {
        this.context = context;
        this.presenter = layerListPresenter;
    }
}
