/*
 * Opens the layer menu for the stored layer index once it is known whether the layers are empty.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import app.canvas.ProPaintingController;
import app.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ProDrawingLayerPresenterImpl$showLayerActionDialog$1 extends Lambda implements Function1 {
    final /* synthetic */ int $layerIndex;
    final /* synthetic */ LayerPresenter this$0;

    public ProDrawingLayerPresenterImpl$showLayerActionDialog$1(LayerPresenter layerPresenter, int layerIndex) {
        super(1);
        this.this$0 = layerPresenter;
        this.$layerIndex = layerIndex;
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isEmptyLayers) {
        ProPaintingController controller = this.this$0.drawingModel.session;
        // The session's drawingMode is passed as the history type, or 0 without a session; the
        // last argument is true exactly when isEmptyLayers is false.
        int lastHistoryType = controller != null ? controller.drawingMode : 0;
        ((LayerListLayout) this.this$0.layerView).showLayerMenu(this.$layerIndex, lastHistoryType, isEmptyLayers ^ true);
    }
}
