/*
 * Routes drawing touch events to a dispatcher's listeners and fades out overlay views that the
 * touch point covers. The mode field picks the branch. Mode 0 takes the drawing activity and
 * filters finger input by the finger-drawing preferences; on a move it builds a mode 1 instance
 * for each listener, so those listeners must be ViewFadeState objects. Any non-zero mode takes a
 * single ViewFadeState.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.privivik.android.spen.libwrapper.MotionEventWrapper;
import com.privivik.android.spr.drawable.animation.interpolator.SineInOut90;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.EventDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.view.FadeAnimatorListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewFadeState;

import app.prefs.PreferenceStores;
import contract.ViewEvent;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class TouchEventConsumer implements Consumer {
    public final int mode;
    public final MotionEvent event;

    public TouchEventConsumer(MotionEvent motionEvent, int i) {
        this.mode = i;
        this.event = motionEvent;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        MotionEvent motionEvent = this.event;
        switch (i) {
            case 0:
                ViewEvent activity = (ViewEvent) obj;
                SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) activity;
                EventDispatcher eventDispatcher = spenProDrawingActivity.touchViewRegistry;
                if (eventDispatcher != null) {
                    // Finger input is checked against the preferences only when requested and not on a large screen
                    boolean fingerDrawingAllowed = (!eventDispatcher.enabled || DrawingViewUtils.isCoverDisplay(spenProDrawingActivity.getResources().getConfiguration())) ? true : PreferenceStores.settingPreferences.getBoolean("drawing_finger_drawing", !PreferenceStores.settingPreferences.getBoolean("drawing_coloring_s_pen_only_mode", false));
                    // Tool type 1 is the Android finger tool, so stylus and mouse input always
                    // pass this check, and finger input passes only when fingerDrawingAllowed is
                    // true.
                    if (fingerDrawingAllowed || motionEvent.getToolType(0) != 1) {
                        Handler handler = eventDispatcher.handler;
                        if (handler != null && eventDispatcher.colorSettingsView != null) {
                            // Each accepted event first cancels the runnable that an earlier lift
                            // left pending. That runnable therefore only fires after 400 ms with
                            // no further accepted events.
                            handler.removeCallbacks(eventDispatcher.colorSettingsView);
                        }
                        int action = motionEvent.getAction();
                        ArrayList arrayList = eventDispatcher.listeners;
                        switch (action) {
                            case 0:
                            case MotionEventWrapper.ACTION_PEN_DOWN:
                                arrayList.forEach(new DispatchConsumer(7));
                                return;
                            case 1:
                            case 3:
                            case MotionEventWrapper.ACTION_PEN_UP:
                            case MotionEventWrapper.ACTION_PEN_CANCEL:
                                if (eventDispatcher.handler == null) {
                                    // The handler is created lazily on the first lift or cancel,
                                    // bound to the calling thread's looper.
                                    eventDispatcher.handler = new Handler();
                                }
                                DispatchRunnable dispatchRunnable = new DispatchRunnable(eventDispatcher, 3);
                                // The runnable is stored so that the next event can cancel it at
                                // the removeCallbacks step above.
                                eventDispatcher.colorSettingsView = dispatchRunnable;
                                eventDispatcher.handler.postDelayed(dispatchRunnable, 400L);
                                return;
                            case 2:
                            case MotionEventWrapper.ACTION_PEN_MOVE:
                                // Each listener receives a mode 1 consumer carrying the same
                                // event, which takes the default branch below.
                                arrayList.forEach(new TouchEventConsumer(motionEvent, 1));
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                }
                return;
            default:
                ViewFadeState viewFadeState = (ViewFadeState) obj;
                View view = viewFadeState.view;
                if (view != null) {
                    Rect rect = viewFadeState.bounds;
                    // Raw screen coordinates are truncated to int, and Rect.contains excludes the
                    // right and bottom edges. For example, bounds (0, 0, 100, 50) with a touch at
                    // (40.7, 20.2) gives (40, 20), which is inside, while a touch at x = 100 is
                    // outside.
                    if (rect != null && !rect.isEmpty() && !viewFadeState.visible && rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                        // The fade to alpha 0 takes 200 ms and starts on its own as a
                        // ViewPropertyAnimator. FadeAnimatorListener in mode 0 receives the
                        // animation callbacks for this state.
                        view.animate().alpha(0.0f).setDuration(200L).setInterpolator(new SineInOut90()).setListener(new FadeAnimatorListener(viewFadeState, 0));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
