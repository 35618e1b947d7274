/*
 * Holds a SelectionTypeSettingHandler reference fixed at construction and nothing else.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

public final class DrawingStateHolder {
    public final SelectionTypeSettingHandler owner;

    public DrawingStateHolder(SelectionTypeSettingHandler owner) {
        this.owner = owner;
    }
}
