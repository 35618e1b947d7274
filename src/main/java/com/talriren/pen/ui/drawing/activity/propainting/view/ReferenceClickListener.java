/*
 * Handles clicks on the drawing reference panel, and kind chooses the action. 0 opens the image
 * chooser in reference mode through the panel's listener, 1 starts the eyedropper on the reference
 * image, 2 applies the clear state, and any other value calls hideForEyedropper. The eyedropper
 * path snapshots the displayed image into a bitmap. It then installs an EyedropperTouchListener on
 * the image view, handing it the snapshot, the layout offsets and the current colour.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.common.ImageChooserManager;

import analytics.AnalyticsTracker;
import app.brush.manager.BrushSettingsManager;
import app.databinding.DrawingReferenceBinding;
import app.util.Utils2;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReferenceClickListener implements View.OnClickListener {
    public final int kind;
    public final DrawingReference reference;

    public ReferenceClickListener(DrawingReference drawingReference, int n) {
        this.kind = n;
        this.reference = drawingReference;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                int n = DrawingReference.DEFAULT_INDEX;
                Utils2.checkNotNullParameter(this.reference, "this$0");
                this.reference.hideForEyedropper();
                break;
            }
            case 2: {
                int n = DrawingReference.DEFAULT_INDEX;
                Utils2.checkNotNullParameter(this.reference, "this$0");
                this.reference.applyClearState(true);
                break;
            }
            case 1: {
                int n = DrawingReference.DEFAULT_INDEX;
                Utils2.checkNotNullParameter(this.reference, "this$0");
                this.reference.hideButtons();
                DrawingReferenceBinding colorSettingsBinding3 = this.reference.binding;
                if (colorSettingsBinding3 == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                ImageView imageView = colorSettingsBinding3.fourthImage;
                Utils2.requireNotNullMessage(imageView, "eyedropperButton");
                // The eyedropper button stays disabled while picking, and its tint is refreshed to
                // match that state.
                imageView.setEnabled(false);
                this.reference.updateIconTint(imageView);
                int n2 = ColorModel.getInstance().color;
                // Both arcs of the ring start at the current model colour.
                colorSettingsBinding3.colorRing.setArcValues(n2, n2);
                View leftPanel = colorSettingsBinding3.leftPanel;
                float f = leftPanel.getX();
                float f2 = leftPanel.getY();
                float f3 = this.reference.getResources().getDimension(R.dimen.drawing_reference_inner_layout_margin);
                float f4 = this.reference.getResources().getDimension(R.dimen.pro_drawing_floating_handle_touch_area_height);
                float f5 = leftPanel.getWidth();
                float f6 = colorSettingsBinding3.ringFrame.getHeight();
                float eyedropperSize = this.reference.getResources().getDimension(R.dimen.color_eyedropper_size);
                float half = 2;
                float f7 = eyedropperSize / half;
                // centre the eyedropper ring over the reference image
                View ringContainer = colorSettingsBinding3.ringContainer;
                // x is the left panel's centre minus half the eyedropper size. For example, a
                // panel at x 100 with width 400 and a 60 px eyedropper puts the ring at 100 + 200
                // - 30 = 270.
                ringContainer.setX(f5 / half + f - f7);
                // y adds the handle touch-area height to the panel's top, then half the ring
                // frame's height, and subtracts half the eyedropper size.
                ringContainer.setY(f6 / half + (f2 + f4) - f7);
                // Raised above its siblings so the ring draws over the image.
                ringContainer.bringToFront();
                ringContainer.setVisibility(View.VISIBLE);
                View zoomableImage = colorSettingsBinding3.zoomableImage;
                // Captures the image as currently displayed, at its view size. A view not yet laid
                // out has zero size, and createBitmap throws for that.
                Bitmap bitmap = Bitmap.createBitmap(zoomableImage.getWidth(), zoomableImage.getHeight(), Bitmap.Config.ARGB_8888);
                Utils2.requireNotNullMessage(bitmap, "createBitmap(...)");
                zoomableImage.draw(new Canvas(bitmap));
                AtomicInteger atomicInteger = new AtomicInteger();
                // The listener gets the shared AtomicInteger, the snapshot and the offsets, and
                // starts from colour n2.
                zoomableImage.setOnTouchListener(new EyedropperTouchListener(this.reference, atomicInteger, bitmap, f7, f, f3, f2, f4, n2));
                AnalyticsTracker.sendEvent("DrawingTool", "EYEDROPPER_IN_REFERENCE", null);
                break;
            }
            case 0: {
                int n = DrawingReference.DEFAULT_INDEX;
                Utils2.checkNotNullParameter(this.reference, "this$0");
                PickerCallback pickerCallback = this.reference.listener;
                // With no listener set, the click does nothing.
                if (pickerCallback == null) break;
                ImageImportCallback imageImportCallback = (ImageImportCallback)pickerCallback;
                // The listener must be an ImageImportCallback whose target is the drawing
                // activity; any other type makes these casts throw ClassCastException.
                SpenProDrawingActivity activity = (SpenProDrawingActivity)imageImportCallback.target;
                BrushSettingsManager chooserManager = ImageChooserManager.pool;
                chooserManager.from(activity).showImageChooser(ImageChooserDialogFragment.DIALOG_MODE.REFERENCE);
            }
        }
    }
}
