/*
 * Lists the seven drawing tool kinds as enum constants, in declaration order.
 */
package com.talriren.pen.ui.drawing.constants;

public enum ProDrawingConstants$TOOL_TYPE {
        BRUSH,
        SMUDGE,
        ERASER,
        FILL,
        SELECTION,
        TRANSFORM,
        EYEDROPPER,
    }
