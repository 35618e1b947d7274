/*
 * Runs a deferred step picked by kind. Kind 0 calls NewCanvasHandler$1.callShowTip on its owner,
 * and any other kind shows the Spen tip again for a PaintToolbarHelper owner; dismissTip posts
 * kind 1 300 ms after closing the tip.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import java.util.WeakHashMap;

/**
 * Generic Runnable implementation for delayed tasks.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object owner;

    public DelayedAction(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                NewCanvasHandler$1.callShowTip((NewCanvasHandler$1) owner);
                break;
            default:
                // For any kind but 0 the owner must be a PaintToolbarHelper, or this cast throws
                // ClassCastException.
                PaintToolbarHelper toolbarHelper = (PaintToolbarHelper) owner;
                WeakHashMap map = PaintToolbarHelper.instances;
                toolbarHelper.findActivity().ifPresent(new ActivityAction(toolbarHelper, 3));
                break;
        }
    }
}
