/*
 * Listens to the painting document's layer events and keeps the layer list view in step. Only
 * onLayerChanged does real work. When its last argument is 0 and a presenter is set, it rebuilds a
 * LayerItem for each relevant changed layer from the session's layer capture helper and tells the
 * layer list view to update that row. Insert, remove and index-move events are only logged.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerChangedInfo;
import com.privivik.android.sdk.pen.document.changedInfo.SpenLayerInsertedInfo;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import java.util.ArrayList;
import java.util.Iterator;

import app.canvas.ProPaintingController;
import contract.GestureCallback;
import contract.PresenterContract;
import app.drawing.export.LayerCaptureHelper;
import app.prefs.PenLog;
import app.util.Utils2;

public final class LayerListener implements SpenProPaintingDoc.LayerEventListener {
    public final ProPaintingDocumentModel model;
    public LayerListener(ProPaintingDocumentModel proPaintingDocumentModel) {
        this.model = proPaintingDocumentModel;
    }

    @Override
    public final void onLayerChanged(SpenProPaintingDoc spenProPaintingDoc, ArrayList arrayList, int i) {
        int i2 = ProPaintingDocumentModel.NONE;
        PenLog.i("com.talriren.pen.ui.drawing.activity.propainting.model.j", PLog.LogCategory.COMMON, "onLayerChanged: " + i);
        ProPaintingDocumentModel proPaintingDocumentModel = this.model;
        PresenterContract gestureCallback2 = proPaintingDocumentModel.stateListener;
        // Events with a nonzero i are ignored, and so are all events when no presenter is set.
        if (gestureCallback2 != null && i == 0) {
            LayerPresenter layerPresenter = ((ProDrawingPresenter) gestureCallback2).layerPresenter;
            // A null list does nothing, and null entries inside it are skipped.
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    SpenLayerChangedInfo spenLayerChangedInfo = (SpenLayerChangedInfo) it.next();
                    if (spenLayerChangedInfo != null) {
                        int i3 = spenLayerChangedInfo.layerChangedType;
                        // Change types 1, 2, 3 and 6 are skipped. Every other type refreshes the
                        // row for that layer id.
                        if (i3 != 1 && i3 != 2 && i3 != 3 && i3 != 6) {
                            int i4 = spenLayerChangedInfo.layerId;
                            // The item is looked up through the layer presenter's own drawing
                            // model and session.
                            ProPaintingController proPaintingController = layerPresenter.drawingModel.session;
                            LayerItem layerItem = null;
                            if (proPaintingController != null) {
                                LayerCaptureHelper layerRepository = proPaintingController.layerState;
                                if (layerRepository != null) {
                                    layerItem = layerRepository.buildLayerInfo(i4);
                                }
                            }
                            // If the session or its layerState is null, layerItem stays null, and
                            // that null reaches this check rather than updateLayer.
                            Utils2.requireNotNullMessage(layerItem, "createLayerItemById(...)");
                            ((LayerListLayout) layerPresenter.layerView).updateLayer(layerItem);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onLayerIndexMoved(SpenProPaintingDoc spenProPaintingDoc, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, int i) {
        int i2 = ProPaintingDocumentModel.NONE;
        // Moves, like inserts and removals below, only write a log line. The layer list is not
        // refreshed from these callbacks.
        PenLog.i("com.talriren.pen.ui.drawing.activity.propainting.model.j", PLog.LogCategory.COMMON, "onLayerIndexMoved");
    }

    @Override
    public final void onLayerInserted(SpenProPaintingDoc spenProPaintingDoc, SpenLayerInsertedInfo spenLayerInsertedInfo, int i) {
        int i2 = ProPaintingDocumentModel.NONE;
        PenLog.i("com.talriren.pen.ui.drawing.activity.propainting.model.j", PLog.LogCategory.COMMON, "onLayerInserted");
    }

    @Override
    public final void onLayerRemoved(SpenProPaintingDoc spenProPaintingDoc, ArrayList arrayList, int i) {
        int i2 = ProPaintingDocumentModel.NONE;
        PenLog.i("com.talriren.pen.ui.drawing.activity.propainting.model.j", PLog.LogCategory.COMMON, "onLayerRemoved");
    }
}
