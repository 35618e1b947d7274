/*
 * Resizes the crop window with a pinch gesture: the new rectangle is centred on the gesture focus
 * and sized to the current finger span. It is written to the overlay's window handler and redrawn
 * only when it passes the bounds checks in onScale.
 */
package imagecrop;

import android.graphics.RectF;
import android.view.ScaleGestureDetector;

import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final CropOverlayView overlayView;

    public CropScaleListener(CropOverlayView cropOverlayView) {
        super();
        this.overlayView = cropOverlayView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {

        // Adjust the size of the cropping rectangle based on the scale gesture.
        RectF rect = overlayView.c.c();
        float width = detector.getCurrentSpanX();
        float height = detector.getCurrentSpanY();
        float x = detector.getFocusX();
        float y = detector.getFocusY();
        // Example: focus (200, 300) with spans 100 and 60 gives the rectangle 150, 270, 250, 330.
        float newWidth = width / 2;
        float newHeight = height / 2;
        float left = x - newWidth;
        float top = y - newHeight;
        float right = x + newWidth;
        float bottom = y + newHeight;
        // A zero horizontal span fails left < right, and a rectangle reaching past the left or top
        // edge fails the zero checks, so such gestures leave the window unchanged.
        if (left < right && top <= bottom && left >= 0) {
            com.theartofdev.edmodo.cropper.CropWindowHandler handler = overlayView.c;
            if (right <= Math.min(handler.e, handler.i / handler.k) && top >= 0 && bottom <= Math.min(handler.f, handler.j / handler.l)) {
                // Tell the cropping window to adjust its bounds for the new rectangle dimensions.
                rect.set(left, top, right, bottom);
                handler.a.set(rect);
                overlayView.invalidate();
            }
        }
        // Returning true even when the rectangle is rejected tells the detector the event was
        // handled.
        return true;
    }
}
