/*
 * Samples colours from a bitmap while a finger or pen is pressed on a DrawingReference, and
 * applies the last sample on release. Down and move events inside the bitmap read the pixel under
 * the touch, store it in the shared pickedColor and move the colour ring beside it. Release hides
 * the ring, passes a non-zero colour to the colour model and the drawing activity, recycles the
 * bitmap, and returns the image and eyedropper button to their normal state.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.privivik.android.spen.libwrapper.MotionEventWrapper;
import com.talriren.pen.ui.common.ZoomableImageView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import app.databinding.DrawingReferenceBinding;
import app.util.Utils2;

import java.util.concurrent.atomic.AtomicInteger;

public final class EyedropperTouchListener implements View.OnTouchListener {
    public final Bitmap bitmap;
    public final float anchorX;
    public final float marginX;
    public final float originX;
    public final float anchorY;
    public final int mode;
    public final float marginY;
    public final AtomicInteger pickedColor;
    public final DrawingReference owner;

    public EyedropperTouchListener(DrawingReference drawingReference, AtomicInteger atomicInteger, Bitmap bitmap, float f, float f2, float f3, float f4, float f5, int i) {
        this.owner = drawingReference;
        this.pickedColor = atomicInteger;
        this.bitmap = bitmap;
        this.anchorX = f;
        this.marginX = f2;
        this.originX = f3;
        this.marginY = f4;
        this.anchorY = f5;
        this.mode = i;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final int i = DrawingReference.DEFAULT_INDEX;
        DrawingReference this$0 = this.owner;
        Utils2.checkNotNullParameter(this$0, "this$0");
        AtomicInteger pickedColor = this.pickedColor;
        Utils2.checkNotNullParameter(pickedColor, "$pickedColor");
        Bitmap bitmap = this.bitmap;
        Utils2.checkNotNullParameter(bitmap, "$bitmap");
        float x = motionEvent.getX();
        float y1 = motionEvent.getY();
        int action = motionEvent.getAction();
        DrawingReferenceBinding colorSettingsBinding3 = this$0.binding;

        // Both a pen lift and a finger lift (action 1, MotionEvent.ACTION_UP) end picking.
        if (action == MotionEventWrapper.ACTION_PEN_UP || action == 1) {
            if (colorSettingsBinding3 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }

            colorSettingsBinding3.ringContainer.setVisibility(View.INVISIBLE);
            int i2 = pickedColor.get();
            ZoomableImageView imageView;
            // A value of 0 means nothing was sampled, so nothing is applied; a fully transparent
            // black pixel also reads as 0 and is ignored the same way.
            if (i2 != 0) {
                ColorModel.getInstance().color = i2;
                if (this$0.listener != null) {
                    // The listener is expected to be an ImageImportCallback whose target is the
                    // SpenProDrawingActivity; its presenter remembers the colour and its colour
                    // delegate commits it, each only if set.
                    SpenProDrawingActivity activity = (SpenProDrawingActivity) ((ImageImportCallback) this$0.listener).target;
                    ProDrawingPresenter drawingPresenter = activity.presenter;
                    if (drawingPresenter != null) {
                        drawingPresenter.rememberColor(i2);
                    }
                    ColorPanelController colorPanelController = activity.colorDelegate;
                    if (colorPanelController != null) {
                        colorPanelController.commitColor();
                    }
                }
            }
            bitmap.recycle();
            imageView = colorSettingsBinding3.zoomableImage;
            // Touches on the zoomable image go back to its own gesture listener once picking ends.
            imageView.setOnTouchListener(imageView.gestureListener);
            ImageView imageView2 = colorSettingsBinding3.fourthImage;
            Utils2.requireNotNullMessage(imageView2, "eyedropperButton");
            imageView2.setEnabled(true);
            this$0.updateIconTint(imageView2);

        } else if ( (action != 0 && action != MotionEventWrapper.ACTION_PEN_DOWN)
                && (action != 2) ) {
            // Events other than down, pen down, move, pen up and up are consumed without sampling.
            return true;

        } else if (!((x < 0.0f) || (y1 < 0.0f)
                || (x >= bitmap.getWidth()) || (y1 >= bitmap.getHeight()))) {
            // Only touches inside the bitmap sample, with coordinates truncated to pixel indices,
            // so x 12.7 reads column 12; a touch outside the bounds is still consumed but moves
            // nothing.
            int i2 = bitmap.getPixel((int) x, (int) y1);
            pickedColor.set(i2);
            if (colorSettingsBinding3 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            // The ring's X is the touch X shifted by three constructor offsets; x 100 with anchorX
            // 20, marginX 5 and originX 50 places it at 135.
            float f = x - this.anchorX + this.marginX + this.originX;
            View ringContainer = colorSettingsBinding3.ringContainer;
            ringContainer.setX(f);
            ringContainer.setY(y1 - this.anchorX + this.marginY + this.anchorY);
            // The ring shows the sampled colour beside the colour picking started with.
            colorSettingsBinding3.colorRing.setArcValues(i2, this.mode);
        }
        return true;
    }
}
