/*
 * Tests whether the category at a position is the marked one by reading its enabled flag. The
 * position must lie within categories, or the lookup throws.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;

import java.util.function.IntPredicate;

public final class SelectedBrushPredicate implements IntPredicate {
    public final BrushCategoryFragment fragment;

    public SelectedBrushPredicate(BrushCategoryFragment brushCategoryFragment) {
        this.fragment = brushCategoryFragment;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int position) {
        return ((BrushPreset) this.fragment.categories.get(position)).enabled;
    }
}
