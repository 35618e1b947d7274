/*
 * Reorders the layer list behind a LayerListLayout when run. It moves one item from a source
 * position to a target position and shifts the items between them by one slot. Each item it writes
 * gets its index field set to its new position, and the adapter is notified once at the end.
 */
package com.google.android.material.chip;

import android.widget.FrameLayout;

import app.drawing.layers.LayerListAdapter;
import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import java.util.ArrayList;

/**
 * Runnable that moves a layer in a LayerListLayout adapter from fromIndex to toIndex.
 */
public final class MoveLayerRunnable implements Runnable {
    public final int a;
    public final FrameLayout d;
    public final int b;
    public final int c;

    public MoveLayerRunnable(FrameLayout frameLayout, int fromIndex, int toIndex, int kind) {
        this.a = kind;
        this.d = frameLayout;
        this.b = fromIndex;
        this.c = toIndex;
    }

    @Override
    public final void run() {
        int toIndex = this.c;
        int fromIndex = this.b;
        FrameLayout frameLayout = this.d;
        // The switch has only a default branch, so the selector stored in a has no effect on what
        // runs.
        switch (this.a) {
            default:
                LayerListLayout layerListLayout = (LayerListLayout) frameLayout;
                int defaultValue = LayerListLayout.DEFAULT_VALUE;
                LayerListAdapter layerListAdapter = layerListLayout.layerAdapter;
                // With no adapter, or no list below, the run does nothing and notifies nothing.
                if (layerListAdapter != null) {
                    PenLog.logDebug(LayerListAdapter.TAG, PLog.LogCategory.COMMON, "moveLayer // fromLayerIndex = " + fromIndex + ", toLayerIndex = " + toIndex);
                    try {
                        ArrayList<LayerItem> arrayList = layerListAdapter.layers;
                        // Only toIndex is range-checked here. An out-of-range fromIndex makes the
                        // get below throw IndexOutOfBoundsException before any slot is written,
                        // and that exception is caught and logged.
                        if (arrayList != null && toIndex >= 0 && toIndex < arrayList.size()) {
                            Object obj = arrayList.get(fromIndex);
                            LayerItem layerItem = (LayerItem) obj;
                            // Shift the layers in between one step towards the old position, then place the moved layer.
                            if (toIndex - fromIndex > 0) {
                                // Moving toward the end, for example from 1 to 3, the items at 2
                                // and 3 move to 1 and 2, and then the moved item fills slot 3.
                                for (int index = fromIndex + 1; index <= toIndex; index++) {
                                    Object obj2 = arrayList.get(index);
                                    LayerItem layerItem2 = (LayerItem) obj2;
                                    layerItem2.index = index - 1;
                                    arrayList.set(index - 1, layerItem2);
                                }
                            } else if (toIndex <= --fromIndex) {
                                while (true) {
                                    Object obj3 = arrayList.get(fromIndex);
                                    LayerItem layerItem3 = (LayerItem) obj3;
                                    layerItem3.index = fromIndex + 1;
                                    arrayList.set(fromIndex + 1, layerItem3);
                                    if (fromIndex == toIndex) {
                                        break;
                                    }
                                    fromIndex--;
                                }
                            }
                            // The moved item was read before any shifting, so it can still fill
                            // the slot that was freed at toIndex.
                            layerItem.index = toIndex;
                            arrayList.set(toIndex, layerItem);
                            // This notification happens once, after the whole reorder, and is
                            // skipped when toIndex is out of range.
                            layerListAdapter.notifyDataSetChanged();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        PenLog.logDebug(LayerListAdapter.TAG, PLog.LogCategory.COMMON, "IndexOutOfBoundsException");
                    } catch (Exception e) {
                        Exception exc = e;
                        exc.printStackTrace();
                    }
                }
                return;
        }
    }
}
