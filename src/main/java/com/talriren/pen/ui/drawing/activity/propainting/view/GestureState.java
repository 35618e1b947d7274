/*
 * Gesture state shared with LongPressGestureListener: the constructor builds a GestureDetector
 * wired to that listener, which reads gestureEnabled, sets longPressed, and uses presenter and
 * toolController for the long-press action.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.GestureDetector;

import contract.GestureCallback;
import contract.LayerListPresenter;

public final class GestureState implements GestureCallback {

    public final GestureDetector gestureDetector;
    public final LayerListPresenter presenter;
    public final QuickSettingsCallback toolController;
    public int pointerCount = 0;
    public long lastTapTime = 0;
    public float downX;
    public float downY;

    /**
     * When false, long presses are ignored.
     */
    public boolean gestureEnabled = true;
    public boolean longPressed = false;

    public GestureState(LayerListPresenter presenter,
            QuickSettingsCallback toolController) {
        gestureDetector = new GestureDetector(new LongPressGestureListener(this));

        this.presenter = presenter;
        this.toolController = toolController;
    }
}
