/*
 * Map visitor for PanelManager.dispatchTouch. It sets the shared flag when the touch falls on the
 * visible handle of a panel at the manager's front Z. The flag is only ever set, never cleared, so
 * after a full pass it is true if any such handle was hit.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

public final class TopPanelTouchChecker implements BiConsumer {
    public final PanelManager manager;
    public final MotionEvent event;
    public final AtomicBoolean hitFlag;

    public TopPanelTouchChecker(PanelManager manager, MotionEvent motionEvent, AtomicBoolean flag) {
        this.manager = manager;
        this.event = motionEvent;
        this.hitFlag = flag;
    }

    @Override
    public final void accept(Object key, Object value) {
        View handle = (View)key;
        View panel = (View)value;
        PanelManager manager = this.manager;

        boolean isFront = (panel.getZ() == manager.frontZ);

        // A null event counts as inside, so with no event any visible front handle sets the flag.
        if (isFront && handle.getVisibility() == View.VISIBLE && PanelManager.isTouchInside(handle, this.event)) {
            this.hitFlag.set(true);
        }
    }
}
