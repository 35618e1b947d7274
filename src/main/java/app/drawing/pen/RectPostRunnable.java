package app.drawing.pen;

import android.graphics.Rect;

/**
 * Applies a color rect (mode 0) or a pen rect (other modes) to the pen setting view.
 */
public final class RectPostRunnable implements Runnable {

    public final int mode;
    public final ChildLayoutListener listener;
    public final Rect rect;

    /**
     * rect is stored by reference, so changes made to it before run() change what gets applied.
     */
    public RectPostRunnable(ChildLayoutListener listener, Rect rect, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.rect = rect;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Rect rect = this.rect;
        ChildLayoutListener column = listener;
        if (mode == 0) {
            BrushLayoutPenSettingView.applyColorRect(column.controller, rect);
        } else {
            BrushLayoutPenSettingView.applyPenRect(column.controller, rect);
        }
    }

}
