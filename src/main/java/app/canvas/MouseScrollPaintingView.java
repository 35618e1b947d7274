/*
 * Painting surface that passes generic motion events, such as mouse scroll, to its superclass only
 * while mouseScrollEnabled is true. While it is false, they are reported as handled and dropped.
 */
package app.canvas;

import android.content.Context;
import android.view.MotionEvent;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;

public final class MouseScrollPaintingView extends SpenProPaintingSurfaceView {
    public boolean mouseScrollEnabled = true;

    public MouseScrollPaintingView(Context context) {
        super(context);
    }

    public final boolean getMMouseScrollEnable() {
        return this.mouseScrollEnabled;
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // When scrolling is off, returning true marks the event consumed, so it goes no further.
        return !this.mouseScrollEnabled || super.onGenericMotionEvent(motionEvent);
    }

    public final void setMMouseScrollEnable(boolean enabled) {
        this.mouseScrollEnabled = enabled;
    }
}
