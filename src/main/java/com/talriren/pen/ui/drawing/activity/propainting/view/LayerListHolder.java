/*
 * Holds a single LayerListLayout, fixed at construction, and nothing else.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

public final class LayerListHolder {
    public final LayerListLayout layout;

    public LayerListHolder(LayerListLayout resources) {
        this.layout = resources;
    }

}
