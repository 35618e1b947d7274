/*
 * Captures the generic type ArrayList of BrushItem as a Gson TypeToken, so Gson can build that
 * list from JSON; the fragment is only stored.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment;

import com.google.gson.reflect.TypeToken;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;

import java.util.ArrayList;

class BrushListFragment$7 extends TypeToken<ArrayList<BrushItem>> {
    final /* synthetic */ BrushListFragment this$0;

    public BrushListFragment$7(BrushListFragment brushListFragment) {
        this.this$0 = brushListFragment;
    }
}
