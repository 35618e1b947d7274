/*
 * Receives the result of an image import for the drawing screen. On a ready bitmap it makes the U0
 * call with false, the counterpart of the true call made when photo import starts, then asks the
 * presenter's history model to add the bitmap through DrawingActionConsumer, which reports success
 * through an AtomicBoolean. If the flag stays false, it logs and shows an error toast. A failed
 * import only makes the U0 call with false.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import app.drawing.actions.DrawingActionConsumer;
import app.prefs.PenLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageImportCallback implements image.ImageImportCallback, PickerCallback {
    public final Object target;

    public ImageImportCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onBitmapReady(Bitmap resizedBitmap) {
        // The callbacks require target to be a PickedImageResolver; the second constructor stores
        // a WeakReference to the activity instead, so only instances from the first constructor
        // can use these callbacks.
        PickedImageResolver resolver = (PickedImageResolver) target;
        org.slf4j.helpers.c_2.U0(resolver.getActivity(), false);
        if (null != resolver.presenter) {
            ProDrawingPresenter presenter = (ProDrawingPresenter) resolver.presenter;
            // Stays false when the history model is absent, because ifPresent then never runs the
            // consumer.
            AtomicBoolean imageloaded = new AtomicBoolean(false);
            presenter.getHistoryModel()
                    .ifPresent(new DrawingActionConsumer(presenter, 6, resizedBitmap, imageloaded));
            if (!imageloaded.get()) {
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON,
                        "resizedBitmap is NULL when adding an image");
                // Shown on the resolver's activity, which may be null once it has been collected.
                ViewUtils.showToastFromResource(resolver.getActivity(), R.string.import_image_error_msg, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onImportFailed() {
        PickedImageResolver resolver = (PickedImageResolver) target;
        org.slf4j.helpers.c_2.U0(resolver.getActivity(), false);
    }

    public ImageImportCallback(SpenProDrawingActivity activity) {
        this.target = new WeakReference<>(activity);
    }

    private static final String TAG = "com.talriren.pen.ui.drawing.activity.propainting.view.b";
}
