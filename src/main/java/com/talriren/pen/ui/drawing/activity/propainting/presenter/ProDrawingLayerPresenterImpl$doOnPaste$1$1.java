package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.graphics.drawable.BitmapDrawable;

import app.canvas.ProPaintingController;
import com.privivik.pen.R;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerScrollRunnable;

import events.QueryEmitter;
import app.drawing.export.LayerCaptureHelper;
import functions.Callback;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a paste completes. The success flag is always passed to the observer last, after the
 * layer list has been updated.
 */
final class ProDrawingLayerPresenterImpl$doOnPaste$1$1 extends Lambda implements Callback {
    final /* synthetic */ QueryEmitter $observer;
    final /* synthetic */ LayerItem $newLayerItem;
    final /* synthetic */ LayerPresenter this$0;

    public ProDrawingLayerPresenterImpl$doOnPaste$1$1(LayerItem layerItem, LayerPresenter layerPresenter, QueryEmitter observer) {
        super(1);
        this.$newLayerItem = layerItem;
        this.this$0 = layerPresenter;
        this.$observer = observer;
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean result) {
        if (result) {
            ProPaintingController controller = this.this$0.drawingModel.controller;
            LayerCaptureHelper captureHelper;
            BitmapDrawable drawable;
            // With no controller or capture helper, the layer is shown without a preview image
            // instead of failing.
            if (controller != null && (captureHelper = controller.layerCaptureHelper) != null) {
                drawable = captureHelper.getLayerDrawable(this.$newLayerItem.layerIndex);
            } else {
                drawable = null;
            }
            this.$newLayerItem.imageDrawable = drawable;
            ((LayerListLayout) this.this$0.layerView).updateLayer(this.$newLayerItem);
            LayerListLayout layout = (LayerListLayout) this.this$0.layerView;
            // The scroll is both queued on the layout and requested directly, using the same order
            // index.
            layout.queueAction(new LayerScrollRunnable(layout, this.$newLayerItem.orderIndex, 1));
            ((LayerListLayout) this.this$0.layerView).scrollToPosition(this.$newLayerItem.orderIndex);
        } else {
            // Only the failure path ends the history, and it does so before the error message is
            // shown.
            this.this$0.drawingModel.endHistory();
            ((LayerListLayout) this.this$0.layerView).showMessage(R.string.drawing_paste_error_msg);
        }
        // Runs in both branches, so subscribers get exactly one value per invocation.
        this.$observer.onNext(result);
    }
}
