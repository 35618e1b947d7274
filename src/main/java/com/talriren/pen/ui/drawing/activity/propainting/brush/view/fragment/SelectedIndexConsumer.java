/*
 * Hands a category id to the brush list fragment of the host BrushLibraryActivity, which it
 * reaches through the category fragment's hostRef.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivity;

import java.util.function.IntConsumer;

public final class SelectedIndexConsumer implements IntConsumer {
    public final BrushCategoryFragment fragment;

    public SelectedIndexConsumer(BrushCategoryFragment brushCategoryFragment) {
        this.fragment = brushCategoryFragment;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int categoryId) {
        BrushListFragment brushListFragment = ((BrushLibraryActivity) this.fragment.hostRef.b).rightFragment.brushListFragment;
        // With no list fragment, or an equal id, nothing changes. Otherwise only the field is
        // written; no load starts here.
        if ((brushListFragment != null ? brushListFragment.categoryId : -1) != categoryId && brushListFragment != null) {
            brushListFragment.categoryId = categoryId;
        }
    }
}
