/*
 * Builds a table indexed by each TOOL_TYPE constant's ordinal, giving BRUSH through EYEDROPPER the
 * values 1 to 7 in the order listed.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

/**
 * Switch indices for the {@link ProDrawingConstants$TOOL_TYPE} constants.
 */
public abstract class ToolTypeSwitchMap {
    public static final int[] $SwitchMap$com$paint$pen$ui$drawing$constants$ProDrawingConstants$TOOL_TYPE;

    static {
        // The array is sized to the enum's current length so every ordinal has a slot, and any
        // slot not assigned below stays 0.
        int[] indices = new int[ProDrawingConstants$TOOL_TYPE.values().length];
        // Each assignment has its own NoSuchFieldError handler, so a constant missing at runtime
        // leaves only its own slot at 0 and the others are still filled.
        try {
            indices[ProDrawingConstants$TOOL_TYPE.BRUSH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ProDrawingConstants$TOOL_TYPE.SMUDGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ProDrawingConstants$TOOL_TYPE.ERASER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ProDrawingConstants$TOOL_TYPE.FILL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ProDrawingConstants$TOOL_TYPE.SELECTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ProDrawingConstants$TOOL_TYPE.TRANSFORM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            indices[ProDrawingConstants$TOOL_TYPE.EYEDROPPER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$paint$pen$ui$drawing$constants$ProDrawingConstants$TOOL_TYPE = indices;
    }
}
