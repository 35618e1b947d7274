/*
 * Turns a long press on the canvas into the user's chosen tap-and-hold action. It acts only when
 * the tap-and-hold setting (default on), the gesture setting (default off) and the state's
 * gestureEnabled are all true. It then marks the state long-pressed and reads the action number:
 * 0, the default, shows the color picker through the presenter, and 1 toggles tool visibility on
 * the tool controller's activity.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import app.prefs.PenLog;
import app.prefs.PreferenceStores;

public final class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final GestureState state;

    public LongPressGestureListener(GestureState state) {
        this.state = state;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (PreferenceStores.settingPreferences.getBoolean("key_setting_tap_and_hold", true)
                && state.gestureEnabled
                && PreferenceStores.settingPreferences.getBoolean("key_gesture", false)) {
            // Set before the switch, so even an unknown action number, which runs neither case,
            // marks the press as long.
            state.longPressed = true;

            int tapAndHoldAction =
                    PreferenceStores.settingPreferences.getInt("key_value_tap_and_hold", 0);

            switch (tapAndHoldAction) {
                case 0 -> { // Open eyedropper
                    ((ProDrawingPresenter) state.presenter).showColorPicker(true);
                    PenLog.logDebug(
                            TAG,
                            PLog.LogCategory.COMMON,
                            "Gesture handle onLongPress action show eyedropper");
                }
                case 1 -> { // Hide or show tool contents
                    state.toolController.activity.toggleToolsVisibility();

                    PenLog.logDebug(
                            TAG,
                            PLog.LogCategory.COMMON,
                            "Gesture handle onLongPress action show or hide tool");
                }
            }
        }
    }

    private static final String TAG = "com.talriren.pen.ui.drawing.activity.propainting.view.b0";
}
