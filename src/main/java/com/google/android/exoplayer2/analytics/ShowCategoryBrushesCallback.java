package com.google.android.exoplayer2.analytics;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;

import app.brush.db.BrushInfoCallback;

import java.util.ArrayList;

/**
 * kind 3: the brush list fragment shows the brushes of the category at index b out of the loaded
 * presets, and with c set scrolls to the selected brush. An index outside the list shows nothing new.
 */
public final class ShowCategoryBrushesCallback implements BrushInfoCallback {
    public final Object a;
    public final int b;
    public final boolean c;
    public final int d;

    public ShowCategoryBrushesCallback(Object a, int b, boolean c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = kind;
    }

    @Override
    public void accept(Object value) {
        BrushListFragment fragment = (BrushListFragment) a;
        ArrayList presets = (ArrayList) value;
        if (fragment.adapter == null || b < 0 || b >= presets.size()) {
            return;
        }
        ArrayList<BrushItem> items = ((BrushPreset) presets.get(b)).items;
        fragment.brushes.clear();
        fragment.brushes.addAll(items);
        fragment.adapter.brushes.clear();
        fragment.adapter.brushes.addAll(items);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateToolbar(fragment.selectionMode);
        fragment.updateEmptyState();
        if (c && fragment.binding != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).selected) {
                    fragment.binding.recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }
}
