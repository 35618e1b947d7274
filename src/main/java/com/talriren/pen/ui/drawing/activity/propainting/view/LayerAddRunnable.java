/*
 * Applies one deferred LayerItem change to a LayerListLayout's adapter. Id 0 passes the item to
 * the adapter's updateLayer, and any other id appends it to the adapter's layers list. Both do
 * nothing while the layout has no adapter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LayerItem;

import app.drawing.layers.LayerListAdapter;
import app.prefs.PenLog;
import app.util.Utils2;

import java.util.ArrayList;

public final class LayerAddRunnable implements Runnable {
    public final LayerListLayout layout;
    public final LayerItem layerItem;
    public final int actionId;

    public LayerAddRunnable(final LayerListLayout layout, final LayerItem layerItem, final int actionId) {
        this.actionId = actionId;
        this.layout = layout;
        this.layerItem = layerItem;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                // Both captured references are checked before use, by the names they were captured
                // under.
                Utils2.checkNotNullParameter(layout, "this$0");
                Utils2.checkNotNullParameter(layerItem, "$layerItem");
                LayerListAdapter layerAdapter = layout.layerAdapter;
                if (layerAdapter != null) {
                    layerAdapter.updateLayer(layerItem);
                }
                break;
            }
            default: {
                Utils2.checkNotNullParameter(layout, "this$0");
                Utils2.checkNotNullParameter(layerItem, "$layerItem");
                LayerListAdapter adapter = layout.layerAdapter;
                if (adapter != null) {
                    int layerIndex = layerItem.index;
                    boolean isNextIndex = false;
                    // The item is added only when its index is exactly the current item count. For
                    // example, with 3 items, index 3 is logged and appended, while index 1 or 5 is
                    // ignored without a log.
                    if (layerIndex == adapter.getItemCount()) {
                        isNextIndex = true;
                    }

                    if (isNextIndex) {
                        PenLog.logDebug(LayerListAdapter.TAG, PLog.LogCategory.COMMON, "addLayer // layerIndex = " + layerItem.index + ", layerId = " + layerItem.layerId);
                        ArrayList layers = adapter.layers;
                        if (layers != null) {
                            // Only the list changes here; this runnable sends no adapter
                            // notification.
                            layers.add(layerItem);
                        }
                    }
                }
                break;
            }
        }
    }
}
