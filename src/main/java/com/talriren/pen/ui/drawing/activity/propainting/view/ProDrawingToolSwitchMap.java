/*
 * Builds a lookup from tool-type ordinal to a small case number for switch statements: ERASER
 * gives 1, SMUDGE 2, FILL 3, and every other tool 0, the int array default.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

public abstract class ProDrawingToolSwitchMap {
    public static final int[] $SwitchMap$com$paint$pen$ui$drawing$constants$ProDrawingConstants$TOOL_TYPE;

    static {
        int[] map = new int[ProDrawingConstants$TOOL_TYPE.values().length];
        // If an enum constant is absent at run time, NoSuchFieldError leaves its entry at 0
        // instead of failing class initialization.
        try {
            map[ProDrawingConstants$TOOL_TYPE.ERASER.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try {
            map[ProDrawingConstants$TOOL_TYPE.SMUDGE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try {
            map[ProDrawingConstants$TOOL_TYPE.FILL.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        $SwitchMap$com$paint$pen$ui$drawing$constants$ProDrawingConstants$TOOL_TYPE = map;
    }
}
