/*
 * Binds a LayerListLayout to the LayerActionCallback interface; the class declares no methods of
 * its own.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import app.canvassize.LayerActionCallback;

public final class LayerListCallback implements LayerActionCallback {
    public final LayerListLayout layout;

    public LayerListCallback(LayerListLayout resources) {
        this.layout = resources;
    }
}
