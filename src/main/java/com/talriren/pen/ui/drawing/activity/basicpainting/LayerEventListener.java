/*
 * Listens to layer events of the painting document for the live drawing activity and reacts only
 * to layer changes. A change entry of type 2, arriving with an event kind of 1 or 2, triggers an
 * update. The update reads the current layer's visibility into the activity and switches the pen
 * tool action to match, unless tool action 9 or 7 is active. It then refreshes the visibility
 * toggle and closes the layer list. Insert, remove and index move events are ignored.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerChangedInfo;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerInsertedInfo;

import java.util.ArrayList;

public final class LayerEventListener implements SpenPaintingDoc.PaintingLayerEventListener {
    public final SpenBasicPaintingBaseLiveDrawingActivity activity;

    public LayerEventListener(SpenBasicPaintingBaseLiveDrawingActivity spenBasicPaintingBaseLiveDrawingActivity) {
        this.activity = spenBasicPaintingBaseLiveDrawingActivity;
    }

    @Override // com.privivik.android.sdk.pen.document.SpenPaintingDoc.PaintingLayerEventListener
    public final void onLayerChanged(SpenPaintingDoc spenPaintingDoc, ArrayList arrayList, int i) {
        if ((i == 1 || i == 2) && arrayList != null) {
            for (int i7 = 0; i7 < arrayList.size(); i7++) {
                SpenLayerChangedInfo spenLayerChangedInfo = (SpenLayerChangedInfo) arrayList.get(i7);
                // Each matching entry repeats the whole update, and null entries are skipped.
                if (spenLayerChangedInfo != null && spenLayerChangedInfo.layerChangedType == 2) {
                    SpenBasicPaintingBaseLiveDrawingActivity spenBasicPaintingBaseLiveDrawingActivity = this.activity;
                    SpenPaintingDoc spenPaintingDoc2 = spenBasicPaintingBaseLiveDrawingActivity.paintingDoc;
                    if (spenPaintingDoc2 != null) {
                        spenBasicPaintingBaseLiveDrawingActivity.isMyArtworkVisible = spenPaintingDoc2.isLayerVisible(spenPaintingDoc2.getCurrentLayerId());
                        // Tool action 2 is set while the current layer is visible and 0 while it
                        // is hidden; actions 9 and 7 are left as they are.
                        if (spenBasicPaintingBaseLiveDrawingActivity.paintingView.getCurrentToolTypeAction() != 9 && spenBasicPaintingBaseLiveDrawingActivity.paintingView.getCurrentToolTypeAction() != 7) {
                            spenBasicPaintingBaseLiveDrawingActivity.paintingView.setToolTypeAction(spenBasicPaintingBaseLiveDrawingActivity.isMyArtworkVisible ? 2 : 0);
                        }
                        spenBasicPaintingBaseLiveDrawingActivity.updateLayerVisibilityToggle();
                    }
                    // The layer list closes for every matching entry, even when the document is
                    // null and the visibility was not read.
                    spenBasicPaintingBaseLiveDrawingActivity.hideLayerList();
                }
            }
        }
    }

    @Override // com.privivik.android.sdk.pen.document.SpenPaintingDoc.PaintingLayerEventListener
    public final void onLayerIndexMoved(SpenPaintingDoc spenPaintingDoc, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, int i) {
    }

    @Override // com.privivik.android.sdk.pen.document.SpenPaintingDoc.PaintingLayerEventListener
    public final void onLayerInserted(SpenPaintingDoc spenPaintingDoc, SpenLayerInsertedInfo spenLayerInsertedInfo, int i) {
    }

    @Override // com.privivik.android.sdk.pen.document.SpenPaintingDoc.PaintingLayerEventListener
    public final void onLayerRemoved(SpenPaintingDoc spenPaintingDoc, ArrayList arrayList, int i) {
    }
}
