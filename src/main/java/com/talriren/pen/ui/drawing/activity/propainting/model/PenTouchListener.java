/*
 * Serves several canvas listeners for one document model: touch, color picker, position changes
 * and brush-info callbacks. The mode field picks the path onTouch takes. Mode 0 handles drawing
 * touches: the finger or multi-touch tool action, layer error messages on lift, multi-finger tap
 * gestures, cancelling events after a long press, and whether drawing is blocked or handed to the
 * activity. Any other mode tracks the selection and multi-touch flags on the session and model and
 * forwards each event to the presenter. The color and position callbacks convert or log values and
 * forward them, and accept stores brush attributes on the model.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.engine.SpenColorPickerListener;
import com.privivik.android.sdk.pen.engine.SpenTouchListener;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.android.sdk.scs.ai.asr.DispatchFunction;
import com.privivik.android.spen.libwrapper.MotionEventWrapper;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ColorEyedropperUpdater;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.PaintingActionConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.PaintingDelayFunction;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.TouchEventConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ZoomRangeConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.view.GestureState;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import app.brush.db.BrushInfoCallback;
import app.canvas.ProPaintingController;
import contract.GestureCallback;
import contract.PresenterContract;
import contract.LayerListPresenter;
import io.reactivex.ObservableEmitter;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

public final class PenTouchListener implements
        SpenTouchListener, SpenColorPickerListener, SpenIPaintingPositioner.PositionChangedListener, BrushInfoCallback {

    /**
     * 0 selects the drawing touch path, and any other value selects the default branch. It is
     * fixed at construction.
     */
    public final int mode;
    public final ProPaintingDocumentModel model;
    public PenTouchListener(int i, ProPaintingDocumentModel proPaintingDocumentModel) {
        this.mode = i;
        this.model = proPaintingDocumentModel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = true;
        ProPaintingDocumentModel proPaintingDocumentModel = this.model;
        switch (this.mode) {
            case 0:
                // This runs only when the layer is not editable. The tool type 1 action is set to
                // 1 for two or more pointers and to 0 otherwise. A multi-touch also clears
                // isReady.
                if (!proPaintingDocumentModel.isLayerEditable()) {
                    ProPaintingController proPaintingController3 = proPaintingDocumentModel.session;
                    if (proPaintingController3 != null) {
                        int multiTouch = motionEvent.getPointerCount() >= 2 ? 1 : 0;
                        proPaintingController3.paintingView.setToolTypeAction(1, multiTouch);
                        if (multiTouch != 0) {
                            proPaintingDocumentModel.isReady = false;
                        }
                    }
                }
                PresenterContract gestureCallback2 = proPaintingDocumentModel.stateListener;
                if (gestureCallback2 != null) {
                    ProDrawingPresenter drawingPresenter2 = (ProDrawingPresenter) gestureCallback2;
                    int action3 = motionEvent.getAction();
                    // Runs on ACTION_UP (1) or a pen lift.
                    if (action3 == 1 || action3 == MotionEventWrapper.ACTION_PEN_UP) {
                        LayerPresenter layerPresenter = drawingPresenter2.layerPresenter;
                        ProPaintingDocumentModel proPaintingDocumentModel2 = layerPresenter.drawingModel;
                        ProPaintingController proPaintingController4 = proPaintingDocumentModel2.session;
                        // A null session counts as finger drawing not allowed.
                        boolean isFingerDrawingAllowed = proPaintingController4 != null && proPaintingController4.isFingerDrawingAllowed(PenUpApp.instance.getApplicationContext());
                        int i;
                        // The first pointer with tool type 1 (a finger) gets no message when
                        // finger drawing is not allowed. When isReady is false, the flag is only
                        // set back to true, with no message. So a lift after a multi-touch shows
                        // nothing.
                        if (isFingerDrawingAllowed || motionEvent.getToolType(0) != 1) {
                            if (proPaintingDocumentModel2.isReady) {
                                i = proPaintingDocumentModel2.getLayerErrorMessage();
                            } else {
                                proPaintingDocumentModel2.isReady = true;
                                i = -1;
                            }
                        } else {
                            i = -1;
                        }
                        // -1 means no message. Any other value from getLayerErrorMessage is shown
                        // by the layer list view.
                        if (i != -1) {
                            ((LayerListLayout) layerPresenter.layerView).showMessage(i);
                        }
                    }
                    // Gesture handling runs only when the history model is present and
                    // DispatchFunction(16) maps it to true. An absent model counts as false.
                    if (((Boolean) drawingPresenter2.getHistoryModel().map(new DispatchFunction(16)).orElse(Boolean.FALSE)).booleanValue()) {
                        GestureCallback gestureView = drawingPresenter2.settingsHost;
                        if (gestureView != null) {
                                                        GestureState gestureState = (GestureState) gestureView;
                            // The "key_gesture" setting defaults to off. When it is off, only the
                            // long-press block below runs.
                            if (PreferenceStores.settingPreferences.getBoolean("key_gesture", false)) {
                                // A pointerCount of 0 marks a new gesture, so its start time and
                                // position are saved. pointerCount then keeps the most pointers
                                // seen during the gesture.
                                if (gestureState.pointerCount == 0) {
                                    gestureState.lastTapTime = System.currentTimeMillis();
                                    gestureState.downX = motionEvent.getX();
                                    gestureState.downY = motionEvent.getY();
                                }
                                int pointerCount = motionEvent.getPointerCount();
                                if (pointerCount > gestureState.pointerCount) {
                                    gestureState.pointerCount = pointerCount;
                                }
                                gestureState.gestureDetector.onTouchEvent(motionEvent);
                                int action4 = motionEvent.getAction();
                                if (action4 != 1) {
                                    // On ACTION_MOVE (2), moving more than 10 px in x or y from
                                    // the start clears gestureEnabled.
                                    if (action4 == 2 && gestureState.gestureEnabled && PreferenceStores.settingPreferences.getBoolean("key_gesture", false) && (Math.abs(gestureState.downX - motionEvent.getX()) > 10.0f || Math.abs(gestureState.downY - motionEvent.getY()) > 10.0f)) {
                                        gestureState.gestureEnabled = false;
                                    }
                                } else {
                                    // A tap fires only if the final up comes within 80 ms of the
                                    // first down. Two fingers lifted 50 ms after the first down
                                    // count as a tap, and 100 ms do not.
                                    if (System.currentTimeMillis() - gestureState.lastTapTime <= 80) {
                                        int i3 = gestureState.pointerCount;
                                        // Two-finger and three-finger taps are each enabled by
                                        // default. Any other pointer count never counts as a tap.
                                        boolean m = i3 != 2 ? i3 != 3 ? false : PreferenceStores.settingPreferences.getBoolean("key_setting_tap_with_three_fingers", true) : PreferenceStores.settingPreferences.getBoolean("key_setting_tap_with_two_fingers", true);
                                        if (m) {
                                            // The stored action defaults to 0 for two fingers and
                                            // 1 for three. Then 0 calls openLayerPanel, 1 calls
                                            // openLayerEditor, 2 passes consumer 28 to the history
                                            // model, and any other value does nothing. So a
                                            // default three-finger tap opens the layer editor.
                                            int o = i3 != 2 ? i3 != 3 ? -1 : PreferenceStores.settingPreferences.getInt("key_value_tap_with_three_fingers", 1) : PreferenceStores.settingPreferences.getInt("key_value_tap_with_two_fingers", 0);
                                            LayerListPresenter layerListPresenter = gestureState.presenter;
                                            if (o != 0) {
                                                if (o != 1) {
                                                    if (o == 2) {
                                                        PenLog.d("com.talriren.pen.ui.drawing.activity.propainting.view.b0", PLog.LogCategory.COMMON, "Gesture handle action reset canvas");
                                                        ((ProDrawingPresenter) layerListPresenter).getHistoryModel().ifPresent(new PaintingActionConsumer(28));
                                                    }
                                                } else {
                                                    PenLog.d("com.talriren.pen.ui.drawing.activity.propainting.view.b0", PLog.LogCategory.COMMON, "Gesture handle action redo");
                                                    ((ProDrawingPresenter) layerListPresenter).openLayerEditor();
                                                }
                                            } else {
                                                PenLog.d("com.talriren.pen.ui.drawing.activity.propainting.view.b0", PLog.LogCategory.COMMON, "Gesture handle action undo");
                                                ((ProDrawingPresenter) layerListPresenter).openLayerPanel();
                                            }
                                        }
                                    }
                                    // Every up resets the gesture state, whether or not a tap
                                    // fired, so the next down starts a new gesture.
                                    gestureState.gestureEnabled = true;
                                    gestureState.pointerCount = 0;
                                    gestureState.lastTapTime = 0L;
                                }
                            }
                            // After a long press, later events are rewritten to ACTION_CANCEL (3).
                            // Up (1) and 212 also clear longPressed, while move (2) and 213 are
                            // cancelled but keep the flag set.
                            if (((GestureState) drawingPresenter2.settingsHost).longPressed) {
                                int action5 = motionEvent.getAction();
                                if (action5 == 1) {
                                    motionEvent.setAction(3);
                                    ((GestureState) drawingPresenter2.settingsHost).longPressed = false;
                                } else if (action5 != 2) {
                                    if (action5 != 212) {
                                        if (action5 == 213) {
                                            motionEvent.setAction(3);
                                        }
                                    } else {
                                        motionEvent.setAction(3);
                                        ((GestureState) drawingPresenter2.settingsHost).longPressed = false;
                                    }
                                } else {
                                    motionEvent.setAction(3);
                                }
                            }
                        }
                    }
                    boolean consumed;
                    // If the history model is absent or DispatchFunction(17) gives false, the
                    // event is consumed without drawing. Otherwise the activity's
                    // PaintingDelayFunction decides, and an absent activity gives false.
                    if (!((Boolean) drawingPresenter2.getHistoryModel().map(new DispatchFunction(17)).orElse(Boolean.FALSE)).booleanValue()) {
                        PenLog.d("com.talriren.pen.ui.drawing.activity.propainting.presenter.e0", PLog.LogCategory.COMMON, "Block drawing bacause brush Loading is not completed.");
                        consumed = true;
                    } else {
                        consumed = ((Boolean) drawingPresenter2.getActivity().map(new PaintingDelayFunction(motionEvent, 0)).orElse(Boolean.FALSE)).booleanValue();
                    }
                    // A consumed event returns true. Otherwise, and when no presenter is set, the
                    // method returns false.
                    if (consumed) {
                        return z;
                    }
                }
                return false;
            default:
                ProPaintingController proPaintingController = proPaintingDocumentModel.session;
                if (proPaintingController != null) {
                    int action = motionEvent.getAction();
                    boolean selected;
                    // hasSelection is set true on a finger or pen down and false on an up. Any
                    // other action keeps its current value.
                    if (action != 0 && action != MotionEventWrapper.ACTION_PEN_DOWN) {
                        if (action != 1 && action != MotionEventWrapper.ACTION_PEN_UP) {
                            ProPaintingController proPaintingController2 = proPaintingDocumentModel.session;
                            selected = proPaintingController2 != null && proPaintingController2.hasSelection;
                        } else {
                            selected = false;
                        }
                    } else {
                        selected = true;
                    }
                    proPaintingController.hasSelection = selected;
                }
                int actionMasked = motionEvent.getActionMasked();
                boolean multiTouch;
                // ACTION_POINTER_DOWN (5) sets isSaving to whether two or more pointers are down.
                // ACTION_POINTER_UP (6) clears it, and other actions leave it unchanged.
                if (actionMasked == 5) {
                    multiTouch = motionEvent.getPointerCount() >= 2;
                } else if (actionMasked != 6) {
                    multiTouch = proPaintingDocumentModel.isSaving;
                } else {
                    multiTouch = false;
                }
                proPaintingDocumentModel.isSaving = multiTouch;
                PresenterContract gestureCallback = proPaintingDocumentModel.stateListener;
                if (gestureCallback != null) {
                    ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) gestureCallback;
                    int action2 = motionEvent.getAction();
                    if (action2 != 1 && action2 != MotionEventWrapper.ACTION_PEN_UP) {
                        // On a down, the activity gets consumer 19 first, and then the history
                        // model gets the presenter and this event.
                        if (action2 == 0 || action2 == MotionEventWrapper.ACTION_PEN_DOWN) {
                            drawingPresenter.getActivity().ifPresent(new PaintingActionConsumer(19));
                            drawingPresenter.getHistoryModel().ifPresent(new DispatchConsumer(9, drawingPresenter, motionEvent));
                        }
                    } else {
                        // On an up, the history model gets consumer 14. A pending statusView
                        // emitter receives TRUE once and is then cleared, so later lifts do not
                        // emit again.
                        drawingPresenter.getHistoryModel().ifPresent(new DrawingEventConsumer(drawingPresenter, 14));
                        ObservableEmitter booleanSubject = drawingPresenter.statusView;
                        if (booleanSubject != null) {
                            booleanSubject.onNext(Boolean.TRUE);
                            drawingPresenter.statusView = null;
                        }
                    }
                    // Every event, whatever its action, is forwarded to the activity. This path
                    // always returns false.
                    drawingPresenter.getActivity().ifPresent(new TouchEventConsumer(motionEvent, 0));
                }
                return false;
        }
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a SpenSettingBrushAttributeInfo, or the cast throws
        // ClassCastException.
        this.model.setBrushAttributeInfo((SpenSettingBrushAttributeInfo) obj);
    }

    @Override
    public final void onColorPicked(int i, float f, float f2) {
        ProPaintingDocumentModel proPaintingDocumentModel = this.model;
        PresenterContract gestureCallback = proPaintingDocumentModel.stateListener;
        if (gestureCallback != null && proPaintingDocumentModel.session != null) {
            ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) gestureCallback;
            // The int argument is written to the session's layerIndex before the point conversion,
            // so it is stored even when nothing is forwarded.
            proPaintingDocumentModel.session.layerIndex = i;
            SpenProPaintingSurfaceView spenProPaintingSurfaceView = proPaintingDocumentModel.session.paintingView;
            // Converts the content coordinates (f, f2) into view coordinates through the surface
            // view's positioner. A missing view or positioner leaves the point null, and then the
            // tool panel is not called.
            PointF convertContentPointIntoViewPoint = (spenProPaintingSurfaceView == null || spenProPaintingSurfaceView.getPositioner() == null) ? null : proPaintingDocumentModel.session.paintingView.getPositioner().convertContentPointIntoViewPoint(new PointF(f, f2));
            if (convertContentPointIntoViewPoint != null) {
                // The tool panel receives the int argument, the model's toolMode and the converted
                // view point.
                drawingPresenter.getToolPanel().ifPresent(new ColorEyedropperUpdater(drawingPresenter, i, proPaintingDocumentModel.toolMode, convertContentPointIntoViewPoint.x, convertContentPointIntoViewPoint.y, 0));
            }
        }
    }

    @Override
    public final void onPositionChanged(float f, float f2, float f3, float f4) {
        ProPaintingDocumentModel proPaintingDocumentModel = this.model;
        PresenterContract gestureCallback = proPaintingDocumentModel.stateListener;
        if (gestureCallback != null && proPaintingDocumentModel.session != null) {
            ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) gestureCallback;
            // Only the third argument is logged, unconditionally, and then passed to the activity
            // through ZoomRangeConsumer.
            PenLog.logUnconditional("com.talriren.pen.ui.drawing.activity.propainting.presenter.e0", PLog.LogCategory.COMMON, "onPositionChanged : " + f3);
            drawingPresenter.getActivity().ifPresent(new ZoomRangeConsumer(drawingPresenter, f3, 0));
        }
    }
}
