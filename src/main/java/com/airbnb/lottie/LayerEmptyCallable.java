package com.airbnb.lottie;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import app.canvas.ProPaintingController;

/**
 * The work a layer action waits for, as a Callable run off the main thread. Kind 1 tells whether
 * the controller's layer with the given id is empty (BrushActionHandler, before a flip or the layer
 * menu).
 */
public final class LayerEmptyCallable implements Callable<Object> {
    public final Object a;
    public final int b;
    public final int c;

    public LayerEmptyCallable(Object source, int layerId, int kind) {
        this.a = source;
        this.b = layerId;
        this.c = kind;
    }

    @Override
    public final Object call() {
        ProPaintingController controller = (ProPaintingController) this.a;
        int layerId = this.b;
        // As SpenBasicPaintingBaseActivity.isLayerBlank: a layer with a dirty bitmap is not empty,
        // otherwise its capture is compared with a transparent bitmap of the same size.
        boolean isEmpty = false;
        if (controller.doc != null && !controller.doc.isLayerHasDirtyBitmap(layerId) && controller.paintingView != null) {
            Bitmap bitmap = controller.paintingView.captureLayer(1.0f, layerId);
            isEmpty = bitmap != null && bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig()));
        }
        return isEmpty;
    }
}
