/*
 * Handles the Boolean outcome of a layer paste, then passes that same outcome to the waiting
 * ObservableEmitter. On success it captures a thumbnail for the new layer, stores it on the
 * LayerItem, refreshes that row in the LayerListLayout and scrolls the list to the layer's index,
 * both through a posted LayerScrollRunnable and directly. On failure it ends the drawing model's
 * history step and shows the paste error message.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.graphics.drawable.BitmapDrawable;

import app.canvas.ProPaintingController;
import com.privivik.pen.R;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerScrollRunnable;

import io.reactivex.ObservableEmitter;
import app.drawing.export.LayerCaptureHelper;
import app.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ProDrawingLayerPresenterImpl$doOnPaste$1$1 extends Lambda implements Function1 {
    final /* synthetic */ ObservableEmitter $observer;
    final /* synthetic */ LayerItem $newLayerItem;
    final /* synthetic */ LayerPresenter this$0;

    public ProDrawingLayerPresenterImpl$doOnPaste$1$1(LayerItem layerItem, LayerPresenter layerPresenter, ObservableEmitter observer) {
        super(1);
        this.$newLayerItem = layerItem;
        this.this$0 = layerPresenter;
        this.$observer = observer;
    }

    @Override
    public Object invoke(Object o) {
        // Generic Function1 entry point; it unboxes the argument, so anything but a Boolean
        // throws.
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean result) {
        if (result) {
            ProPaintingController controller = this.this$0.drawingModel.session;
            LayerCaptureHelper captureHelper;
            BitmapDrawable drawable;
            // With no session or no layerState, the layer gets a null image instead of failing.
            if (controller != null && (captureHelper = controller.layerState) != null) {
                drawable = captureHelper.captureLayerThumbnail(this.$newLayerItem.layerId);
            } else {
                drawable = null;
            }
            this.$newLayerItem.image = drawable;
            ((LayerListLayout) this.this$0.layerView).updateLayer(this.$newLayerItem);
            LayerListLayout layout = (LayerListLayout) this.this$0.layerView;
            layout.runOnUi(new LayerScrollRunnable(layout, this.$newLayerItem.index, 1));
            ((LayerListLayout) this.this$0.layerView).scrollToPosition(this.$newLayerItem.index);
        } else {
            this.this$0.drawingModel.endHistory();
            ((LayerListLayout) this.this$0.layerView).showMessage(R.string.drawing_paste_error_msg);
        }
        // Emitted last for both outcomes, after the list update or the error message.
        this.$observer.onNext(result);
    }
}
