/*
 * Maps a brush item to its order value, whatever kind is set.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import java.util.function.ToIntFunction;

/**
 * 브러시 항목의 순서 값을 돌려준다.
 */
public final class BrushIdFunction implements ToIntFunction {
    public final int kind;

    public BrushIdFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Object value) {
        // Both branches read order, so kind has no effect on the result.
        return switch (kind) {
            case 0 -> ((BrushItem) value).order;
            default -> ((BrushItem) value).order;
        };
    }
}
