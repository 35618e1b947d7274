package vellalor.core.widget;

import android.view.View;

import app.drawing.pen.DrawingLayoutChangeListener;
import app.drawing.pen.BrushLayoutPenSettingView;

import com.talriren.pen.ui.drawing.activity.basicpainting.LayoutInitializeListener;

/**
 * Layout change listener of the pen settings' brush layout (kind 1): when the brush layout moves or
 * resizes, the drawing screen that set a layout change listener lays itself out again.
 */
public final class BrushLayoutChangeListener implements View.OnLayoutChangeListener {
    public final BrushLayoutPenSettingView view;
    public final int kind;

    public BrushLayoutChangeListener(BrushLayoutPenSettingView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        DrawingLayoutChangeListener listener = view.drawingLayoutChangeListener;
        // An unchanged frame, or no listener, leaves the screen as it is.
        if (listener != null && (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)) {
            ((LayoutInitializeListener) listener).activity.updateLayout();
        }
    }
}
