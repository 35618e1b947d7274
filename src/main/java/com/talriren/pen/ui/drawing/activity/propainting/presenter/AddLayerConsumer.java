/*
 * Carries out one of three callbacks, chosen by type. Each one is handed to a presenter model
 * through Optional.ifPresent. Type 0 passes a ViewEvent to the history model in a
 * ReferenceEyedropperConsumer. Type 1 adds a layer once an AccountModel arrives. Any other type
 * passes a ProPaintingDocumentModel to the selection model. The boolean given at construction
 * reaches every branch; in type 1 it decides whether the history group opened there is closed
 * again.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import analytics.AnalyticsTracker;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;
import contract.LayerListView;
import contract.ViewEvent;
import app.prefs.PenLog;

import java.util.function.Consumer;

public final class AddLayerConsumer implements Consumer {
    public final int type;
    public final ProDrawingPresenter presenter;
    /**
     * Passed in as historyGroupCreated. In type 1 it alone decides whether endHistory runs.
     */
    public final boolean isGroupClosing;

    public AddLayerConsumer(ProDrawingPresenter drawingPresenter, boolean historyGroupCreated, int type) {
        this.type = type;
        this.presenter = drawingPresenter;
        this.isGroupClosing = historyGroupCreated;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        boolean isGroupClosing = this.isGroupClosing;
        ProDrawingPresenter presenter = this.presenter;
        switch (i) {
            case 0:
                presenter.getHistoryModel().ifPresent(new ReferenceEyedropperConsumer(presenter, (ViewEvent) obj, isGroupClosing, 1));
                return;
            case 1:
                LayerPresenter layerPresenter = presenter.layerPresenter;
                AccountModel accountModel = (AccountModel) obj;
                accountModel.getClass();
                AccountModel.isSignedIn();
                ProPaintingDocumentModel drawingDoc = layerPresenter.drawingModel;
                // The history group makes the append and the move below undo as one step. Its
                // result is only logged here, and the group is closed only when isGroupClosing is
                // set, not based on this value.
                boolean isHistoryGroupCreated = drawingDoc.beginHistory();
                PLog.LogCategory category = PLog.LogCategory.COMMON;
                String tag = LayerPresenter.LOG_TAG;
                PenLog.debug(tag, category, "isHistoryGroupCreated = " + isHistoryGroupCreated);
                LayerItem newLayerItem = layerPresenter.appendLayer();
                LayerListView layerView = layerPresenter.layerView;
                LayerItem currentLayerItem = layerView.getCurrentLayerItem();
                if (newLayerItem != null && currentLayerItem != null) {
                    // The new layer goes directly above the current one. With the current layer at
                    // index 2, the new layer is moved to index 3.
                    int index = currentLayerItem.index + 1;
                    // The item's index is rewritten only when moveLayer reports a move. Equal
                    // indices or a failed move leave it as is, and the scroll and selection below
                    // use whichever index results.
                    if (layerPresenter.moveLayer(newLayerItem.index, index)) {
                        newLayerItem.index = index;
                    }

                    ((LayerListLayout) layerView).scrollToPosition(newLayerItem.index);
                    layerPresenter.setCurrentLayerIndex(newLayerItem.index);
                } else {
                    // When either item is null, nothing is moved or selected, but the analytics
                    // event below is still sent.
                    PenLog.debug(tag, category, "newLayerItem or currentLayerItem is NULL.");
                }
                if (isGroupClosing) {
                    PenLog.debug(tag, category, "isHistoryGroupClosed = " + drawingDoc.endHistory());
                }

                AnalyticsTracker.sendEvent("DrawingTool", "ADD_LAYER", null);
                return;
            default:
                presenter.getSelectionModel().ifPresent(new EyedropperRingUpdater(isGroupClosing, (ProPaintingDocumentModel) obj));
        }
    }
}
