/*
 * Turns raw touches on a container into pan and pinch-zoom calls on a ZoomPanController it creates
 * for the image view. Each event goes first to a gesture detector. A one-finger drag adds its
 * movement to the pan, while two fingers more than 10 px apart zoom by the change in spacing
 * around the point where the pinch began.
 */
package mention.text;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talriren.pen.ui.drawing.activity.basicpainting.GestureListener;

import androidx.core.view.GestureDetectorCompat;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final GestureDetectorCompat gestureHandler;
    public final ZoomPanController zoomController;
    /**
     * 0 idle, 1 dragging, 2 pinching.
     */
    public int pointerMode = 0;
    public final PointF lastTouch = new PointF();
    public final PointF pinchCenter = new PointF();
    public double pinchDistance = 1;

    public ZoomTouchListener(FrameLayout contentView, ImageView v) {
        this.zoomController = new ZoomPanController(contentView, v);
        final GestureListener callback = new GestureListener(this, 2);
        gestureHandler = new GestureDetectorCompat(contentView.getContext(), callback);
    }

    /**
     * Distance between the first two pointers; 0 for a null or single-pointer event.
     */
    public static double pointerSpacing(MotionEvent event) {
        double x = 0, y = 0;
        if (event != null && event.getPointerCount() >= 2) {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        }
        return Math.sqrt(x * x + y * y);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        gestureHandler.onTouchEvent(event);

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                pointerMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchDistance = pointerSpacing(event);
                // Fingers 10 px apart or closer leave the mode unchanged, so a drag started by
                // ACTION_DOWN continues.
                if (pinchDistance > 10) {
                    pinchCenter.set((event.getX(0) + event.getX(1)) * 0.5f, (event.getY(0) + event.getY(1)) * 0.5f);
                    pointerMode = 2;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends both modes; the remaining finger does not drag until a
                // new ACTION_DOWN.
                pointerMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerMode == 1) {
                    float dx = event.getX() - lastTouch.x;
                    float dy = event.getY() - lastTouch.y;
                    zoomController.translation.x += dx;
                    zoomController.translation.y += dy;
                    zoomController.applyTransform();
                    lastTouch.set(event.getX(), event.getY());
                } else if (pointerMode == 2) {
                    final double currentPinchDistance = pointerSpacing(event);
                    if (currentPinchDistance > 10) {
                        // The ratio is against the previous move, not the pinch start: 100 to 120
                        // px zooms by 1.2, then 120 to 132 px zooms by 1.1.
                        double scale = currentPinchDistance / pinchDistance;
                        pinchDistance = currentPinchDistance;
                        zoomController.zoomBy(scale, pinchCenter);
                    }
                }
                break;
        }
        // Every event is consumed.
        return true;
    }
}
