/*
 * Immutable wrapper that carries one RecordButtonController reference as a single object.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

public final class ControllerHolder {
    public final RecordButtonController controller;

    public ControllerHolder(RecordButtonController controller) {
        this.controller = controller;
    }
}
