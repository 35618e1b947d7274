/*
 * Two Function variants selected by the type tag, each reading its own constructor argument. Type
 * 0 holds a MotionEvent and, given the drawing activity, returns true only when the bottom toolbar
 * is shown and the event is a down or pen-down whose y lies below a line half a toolbar height
 * above the bottom of the frame layout. Every other type holds the document model and, given the
 * toolbar host, returns 500 unless either side of the canvas exceeds 2400. For such a large canvas
 * it returns 1500 when tool button 10 exists and is enabled, and 1000 otherwise.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import app.canvas.ProPaintingController;
import app.util.Utils2;
import com.privivik.android.spen.libwrapper.MotionEventWrapper;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;

import java.util.function.Function;

public final class PaintingDelayFunction implements Function {
    public final int type;
    public final Object argument;

    public PaintingDelayFunction(Object obj, int type) {
        this.type = type;
        this.argument = obj;
    }

    @Override
    public final Object apply(Object obj) {
        int i2 = this.type;
        // False and 500 are the results returned when no condition changes them.
        boolean z = false;
        long j = 500;
        Object obj2 = this.argument;
        switch (i2) {
            case 0: {
                MotionEvent motionEvent = (MotionEvent) obj2;
                SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) (contract.ViewEvent) obj;
                spenProDrawingActivity.getClass();
                if (DrawingViewUtils.isBottomToolbarShown(spenProDrawingActivity)) {
                    int action = motionEvent.getAction();
                    // Action 0 is MotionEvent.ACTION_DOWN. Example: a frame height of 2000 and a
                    // toolbar height of 200 give a threshold of 1900, so a down at y 1950 returns
                    // true and one at y 1850 returns false.
                    if ((action == 0 || action == MotionEventWrapper.ACTION_PEN_DOWN)
                            && motionEvent.getY() > ((float) (spenProDrawingActivity.binding.frameLayoutC.getMeasuredHeight()
                                    - (DrawingViewUtils.getBottomToolbarHeight(spenProDrawingActivity) / 2)))) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            }
            default: {
                ProPaintingDocumentModel proPaintingDocumentModel = (ProPaintingDocumentModel) obj2;
                contract.ButtonEvent toolbarHost = (contract.ButtonEvent) obj;
                ProPaintingController proPaintingController = proPaintingDocumentModel.session;
                // No session, or no canvas size, keeps the result at 500.
                Pair canvasSize = proPaintingController != null ? proPaintingController.getCanvasSize() : null;
                if (canvasSize != null) {
                    Object first = canvasSize.first;
                    // Both components are checked before unboxing, and they may be any Number
                    // subtype.
                    Utils2.requireNotNullMessage(first, "first");
                    int width = ((Number) first).intValue();
                    Object second = canvasSize.second;
                    Utils2.requireNotNullMessage(second, "second");
                    int height = ((Number) second).intValue();
                    // One side over 2400 is enough: 3000 by 1000 counts as large, while 2400 by
                    // 2400 does not.
                    if (width > 2400 || height > 2400) {
                        z = true;
                    }
                }
                if (z) {
                    // A missing or disabled button 10 gives 1000 instead of 1500.
                    View toolView = ((ToolbarDelegate) toolbarHost).findToolButton(10);
                    if (toolView != null && toolView.isEnabled()) {
                        j = 1500;
                    } else {
                        j = 1000;
                    }
                }
                return Long.valueOf(j);
            }
        }
    }
}
