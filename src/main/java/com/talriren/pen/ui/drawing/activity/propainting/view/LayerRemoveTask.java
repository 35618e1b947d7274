/*
 * Runs one of two edits on the selected layer of a LayerListLayout's adapter, chosen by kind. 0
 * removes the selected layer and renumbers the layers after it. Any other value clears the
 * selected layer's image and refreshes that item. Both do nothing when the adapter is null.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LayerItem;

import app.drawing.layers.LayerListAdapter;
import app.prefs.PenLog;
import app.util.Utils2;

import java.util.ArrayList;

public final class LayerRemoveTask implements Runnable {
    /**
     * Fixed at construction; the constructor takes it after the layout.
     */
    public final int kind;
    public final LayerListLayout layout;

    public LayerRemoveTask(LayerListLayout resources, int n) {
        this.kind = n;
        this.layout = resources;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                int n = LayerListLayout.DEFAULT_VALUE;
                Utils2.checkNotNullParameter(this.layout, "this$0");
                LayerListAdapter layerListAdapter = this.layout.layerAdapter;
                if (layerListAdapter == null) break;
                LayerItem layerItem2 = layerListAdapter.getSelectedLayer();
                // With no selected layer there is nothing to clear.
                if (layerItem2 == null) break;
                layerItem2.image = null;
                layerListAdapter.updateLayer(layerItem2);
                break;
            }
            case 0: {
                int n = LayerListLayout.DEFAULT_VALUE;
                Utils2.checkNotNullParameter(this.layout, "this$0");
                LayerListAdapter layerListAdapter = this.layout.layerAdapter;
                if (layerListAdapter == null) break;
                // Failures such as an out-of-range selectedIndex are printed and swallowed. The
                // log line reads the item first, so a bad index throws before anything is removed.
                try {
                    ArrayList arrayList = layerListAdapter.layers;
                    if (arrayList == null) break;
                    int selectedIndex = layerListAdapter.selectedIndex;
                    PenLog.logDebug(LayerListAdapter.TAG, PLog.LogCategory.COMMON, "remove layer // layerIndex = " + selectedIndex + ", layerId = " + ((LayerItem) arrayList.get(selectedIndex)).layerId);
                    arrayList.remove(layerListAdapter.selectedIndex);
                    int size = arrayList.size();
                    // Items after the removed one shift down by one, so their stored index is
                    // rewritten from selectedIndex onward. For example, removing index 1 of four
                    // layers turns the old 2 and 3 into 1 and 2. selectedIndex itself is left
                    // unchanged.
                    for (int i = layerListAdapter.selectedIndex; i < size; ++i) {
                        LayerItem layerItem = (LayerItem) arrayList.get(i);
                        layerItem.index = i;
                    }
                    // Refreshes the whole list, because every position from selectedIndex onward
                    // has changed.
                    layerListAdapter.notifyDataSetChanged();
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }
}
