/*
 * Runs once it is known whether the current layer is empty. An empty layer only shows the
 * layer-empty message; otherwise the drawing model's current layer id and the stored isHorizontal
 * flag go to the surface view's flipLayer.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import app.canvas.ProPaintingController;
import app.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ProDrawingLayerPresenterImpl$flipCurrentLayer$1 extends Lambda implements Function1 {
    final /* synthetic */ boolean $isHorizontal;
    final /* synthetic */ LayerPresenter this$0;

    public ProDrawingLayerPresenterImpl$flipCurrentLayer$1(LayerPresenter layerPresenter, boolean z) {
        super(1);
        this.this$0 = layerPresenter;
        this.$isHorizontal = z;
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * true means the current layer is empty, so nothing is flipped.
     */
    public final void invoke(boolean isEmpty) {
        if (isEmpty) {
            ((LayerListLayout) this.this$0.layerView).showMessage(R.string.drawing_layer_empty_error);
        } else {
            ProPaintingDocumentModel drawingModel = this.this$0.drawingModel;
            int currentLayerId = drawingModel.getCurrentLayerId();
            boolean isHorizontal = this.$isHorizontal;
            ProPaintingController controller = drawingModel.session;
            // With no session or no painting view the flip is skipped and no message is shown.
            if (controller != null) {
                SpenProPaintingSurfaceView surfaceView = controller.paintingView;
                if (surfaceView != null) {
                    surfaceView.flipLayer(currentLayerId, isHorizontal);
                }
            }
        }
    }
}
