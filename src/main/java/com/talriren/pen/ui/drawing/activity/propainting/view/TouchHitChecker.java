/*
 * Map visitor used by PanelManager.dispatchTouch to check whether the touch lands on a visible
 * handle of the target panel. It sets the shared flag on a hit and never clears it, so a hit on
 * any one of several handles for that panel is enough.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

public final class TouchHitChecker implements BiConsumer {
    public final PanelManager manager;
    public final View targetView;
    public final MotionEvent event;
    public final AtomicBoolean hitFlag;

    public TouchHitChecker(PanelManager manager, View view, MotionEvent motionEvent, AtomicBoolean hitFlag) {
        this.manager = manager;
        this.targetView = view;
        this.event = motionEvent;
        this.hitFlag = hitFlag;
    }

    @Override
    public final void accept(Object key, Object value) {
        View handle = (View) key;
        View panel = (View) value;
        // Panels are matched by reference identity, not by equals.
        if (this.targetView == panel && handle.getVisibility() == View.VISIBLE
                && PanelManager.isTouchInside(handle, this.event)) {
            this.hitFlag.set(true);
        }
    }
}
