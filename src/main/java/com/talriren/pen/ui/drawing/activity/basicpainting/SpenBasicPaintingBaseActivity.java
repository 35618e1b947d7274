/*
 * Holds the shared state and lifecycle of the drawing screens. Subclasses supply the layout, the
 * painting document and the canvas callbacks, and this class builds the canvas view, the pen
 * settings view and the bottom toolbar around them. onCreate fixes the order: layout, S Pen probe,
 * canvas view, subclass painting setup, document attach, pen settings, listeners, then toolbar
 * binding and a first toolbar refresh. Undo, redo and eraser changes go through
 * updateUndoRedoButtons and setEraserSelected, which keep the toolbar buttons, the canvas tool
 * action and the pen info in step. Configuration changes and saved instance state re-show or
 * restore whichever popups were open.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.canvas.PaintingCanvasView;
import compat.ColorUtils;
import app.drawing.actions.DraftIntentHelper;
import app.drawing.actions.DrawingSettingsLauncher;
import app.drawing.pen.PenSettingPopupLayout;
import app.drawing.pen.PenSettingView;
import app.drawing.pen.BrushLayoutPenSettingView;
import app.sync.TypedHolder;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import com.privivik.android.sdk.pen.Spen;
import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenObjectBase;
import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenLayoutInterface;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenTypeLayout;
import com.privivik.android.spen.libwrapper.MotionEventWrapper;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.PalmRejectionDialogFragment;
import com.talriren.pen.ui.common.dialog.SubScreenAlertDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bralelio.draw.proxy.SupportProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.FragmentManager;

/***********************************************************************************************************************
 * This is the base class for drawing pages in the Spen service.
 **********************************************************************************************************************/
public abstract class SpenBasicPaintingBaseActivity extends BaseActivity
{

    // Static constants
    public static final int INITIAL_VALUE = 0;
    private static final String TAG = "com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity";

    // ============================================================================================
    // Painting Canvas
    public PaintingCanvasView paintingView;
    /**
     * Document being drawn. This class never assigns it, so attachPaintingDoc, registerListeners,
     * updateUndoRedoButtons and the undo and redo paths only do their work once it has been set
     * elsewhere.
     */
    public SpenPaintingDoc paintingDoc;
    /**
     * Picks the hide-tools or the show-tools spoken description of the show-tool button in
     * updateContentDescriptions.
     */
    public boolean toolsShown = true;

    public float zoomScale = 1.0f;


    // Main Setting View Flags and Tracking Variables
    // ============================================================================================
    /** Whether the S Pen feature is enabled on this device. */
    public boolean spenSupported;
    /**
     * Filled from loginManager in onCreate, and read again each time the account observer is told
     * that account info was added.
     */
    public String accountId;
    /**
     * Passed on to DrawingSettingsLauncher and to the not-enough-space dialog shown from onResume.
     */
    public int activityMode;
    public int toolTypeState;
    /**
     * Set to true by every redo call that gets past the null-document check; no code in this class
     * clears it.
     */
    public boolean redoApplied;
    /**
     * Becomes true on the first down event that reaches onBrushTouch and is not reset by this
     * class, so it marks that at least one stroke began.
     */
    public boolean brushStarted;
    /**
     * True only between a down event and the next up event seen by onBrushTouch.
     */
    public boolean brushWorking;
    /**
     * Recomputed on every handleConfigurationChange: true only when the night-mode bits of uiMode
     * differ between the old and new configuration.
     */
    public boolean nightModeChanged;
    /**
     * Set by undo and redo but not by undoAll or redoAll.
     */
    public boolean historyChanged;
    public boolean smudgeActive;
    public boolean penSettingChanged;
    public boolean colorSettingChanged;
    /** Set by the eraser's clear: true when no layer keeps any content. */
    public boolean isCanvasCleared;
    /**
     * Created and registered at most once per instance in onCreate, and unregistered in onDestroy.
     */
    public AccountDataObserver accountObserver;

    // Pen, Color, and Palm Rejection Views
    public BrushLayoutPenSettingView penSettingView;
    /**
     * Holds the dialog most recently created by showPalmRejectionPopup; dismissPopups checks
     * whether it is still added in order to show it again.
     */
    public PalmRejectionDialogFragment palmRejectionDialog;

    // Selection Helper and Listeners
    public DraftIntentHelper penSettingHelper;
    /**
     * The listener objects are created together with the activity, so they exist before onCreate
     * hands them to the views. Instances of the same listener class differ only in the integer
     * passed with the activity.
     */
    public final BasicPaintingTouchListener penChangeListener = new BasicPaintingTouchListener(this, 0);
    public final BasicPaintingTouchListener positionChangeListener = new BasicPaintingTouchListener(this, 1);
    public final HistoryChangeListener historyListener = new HistoryChangeListener(this);
    public final ObjectChangeListener objectListener = new ObjectChangeListener(this);
    public final BasicPaintingClickListener buttonClickListener = new BasicPaintingClickListener(this, 2);
    public final com.privivik.android.sdk.pen.setting.common.ChipLongClickListener buttonLongClickListener =
            new com.privivik.android.sdk.pen.setting.common.ChipLongClickListener(this, 1);
    public final CanvasTouchListener buttonTouchListener = new CanvasTouchListener(this);
    /**
     * Handed to the pen settings view as its eraser listener in setupPenColorPopup.
     */
    public final ActivityCallbackHolder eraserListener = new ActivityCallbackHolder(this);
    public final BasicPaintingTouchListener touchListener = new BasicPaintingTouchListener(this, 2);
    public final BasicPaintingTouchListener preTouchListener = new BasicPaintingTouchListener(this, 3);
    public final BasicPaintingTouchListener penClickListener = new BasicPaintingTouchListener(this, 4);
    public final BasicPaintingTouchListener colorSpoidListener = new BasicPaintingTouchListener(this, 5);


    // Tool type action used while the eraser is selected
    protected static final int ERASER_MODE_ON = 7;
    // ============================================================================================

    // Bottom Toolbar Views
    public FrameLayout eraserLayout;
    /**
     * The button's selected state is the only record of whether the eraser is active:
     * onSaveInstanceState stores it, restoreEraser toggles its popup from it, and
     * updateUndoRedoButtons clears it on a blank layer.
     */
    public ImageButton eraserButton;
    public FrameLayout undoLayout;
    public ImageButton undoButton;
    public FrameLayout redoLayout;
    public ImageButton redoButton;
    public FrameLayout zoomInLayout;
    public ImageView zoomInIcon;
    public FrameLayout zoomOutLayout;
    public ImageView zoomOutIcon;
    public ImageButton moreButton;
    public FrameLayout moreLayout;
    public ImageView showToolIcon;
    public FrameLayout showToolLayout;

    // ============================================================================================
    public void onDrawingIdle()
    {
    }


    /**
     * Called after a configuration change to rebuild whatever popup was open, so that it is shown
     * again rather than simply closed.
     */
    public void dismissPopups() {
        // An attached palm rejection dialog is replaced by a fresh one through
        // showPalmRejectionPopup.
        if ((palmRejectionDialog != null) && palmRejectionDialog.isAdded())
            showPalmRejectionPopup();
        if (penSettingView != null) {
            if (penSettingView.isColorPickerShowing()) {
                // The picker's mode and picked HSV color are read before the dismiss, because
                // these are the values handed to the runnable posted 150 ms later.
                int popupType = penSettingView.getColorPickerViewMode();
                float[] hsv = penSettingView.getColorPickerPickedColor();

                if(penSettingView.isColorPickerShowing())
                {
                    penSettingView.colorPickerPopup.dismiss();
                }

                // Reopen the color picker once the configuration change has settled
                new Handler().postDelayed(new com.google.android.exoplayer2.drm.DelayedRunnable(this, popupType, hsv, 3), 150);
            } else if (penSettingView.isPopupShowing() && !penSettingView.isEyedropperShowing()) {
                // An open pen popup, when the eyedropper is not showing, is shown again under the
                // popup id it already has.
                penSettingView.showPenPopup(penSettingView.getCurrentPopup());
            }
        }
    }

    public abstract void onZoomLevelChanged(float f);

    public abstract void onSpenReset();

    public abstract void onCanvasReady();

    public abstract void onDocumentChanged();

    public abstract void onCanvasResized();

    /**
     * Called from onCreate before any view lookup, so it must set a content view that holds
     * canvas_view, pen_color_layout and the toolbar ids used later in onCreate.
     */
    public abstract void setupLayout();

    /**
     * Runs after the canvas view exists and before attachPaintingDoc, so a paintingDoc assigned
     * here is bound to the view and receives the history and object listeners.
     */
    public abstract void setupPainting();

    public abstract boolean handleTouchEvent(MotionEvent motionEvent);

    /**
     * On a finger or pen up event, closes an open setting popup. When the brush layout is in view
     * mode 2, it also switches the layout to mode 1 and makes the color layout visible again.
     */
    public void onPenUp(MotionEvent motionEvent)
    {

        int action = motionEvent.getAction();

        if (action == 1 ||
                action == MotionEventWrapper.ACTION_PEN_UP)
        {

            if(penSettingView != null)
            {

                if(penSettingView.isPopupShowing())
                {
                    hideSettingPopup();
                }

                if(penSettingView!=null)
                {
                    // The same collapse from view mode 2 to mode 1 is also done at the end of
                    // restoreEraser.
                    if(penSettingView.brushPenLayout!=null && penSettingView.brushPenLayout instanceof SpenBrushPenTypeLayout && 2==((SpenBrushPenTypeLayout) penSettingView.brushPenLayout).getViewMode())
                    {
                        SpenBrushPenLayoutInterface brushPenLayout = penSettingView.brushPenLayout;
                        if (brushPenLayout != null && brushPenLayout instanceof SpenBrushPenTypeLayout) {
                            ((SpenBrushPenTypeLayout) brushPenLayout).setViewMode(1, true);
                            View penColorView = penSettingView.colorLayout;
                            if (penColorView != null) {
                                penColorView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            }
        }

    }


    /** Tracks whether a brush stroke is in progress. */
    public void onBrushTouch(MotionEvent motionEvent)
    {

        // Uses the masked action and compares it with 0 and 1 as well as with the wrapper's pen
        // down and pen up codes, so finger and pen strokes both update the flags.
        int action = motionEvent.getActionMasked();

        if (action == 0 ||
                action == MotionEventWrapper.ACTION_PEN_DOWN)
        {
            PenLog.logUnconditional(TAG, PLog.LogCategory.COMMON, "Brush is working.");
            brushStarted = true;
            brushWorking = true;
        } else if ((action == 1) || (action == MotionEventWrapper.ACTION_PEN_UP))
        {
            // Only brushWorking drops on the up event; brushStarted keeps its value.
            brushWorking = false;
        }
    }


    /**
     * Leaves the popup open while the eyedropper is showing, so a pick in progress is not
     * interrupted.
     */
    public final void hideSettingPopup()
    {
        if ((penSettingView != null) && !penSettingView.isEyedropperShowing())
            penSettingView.hidePopup();
    }

    /**
     * Steps back one history entry. The view's pending stroke is committed before the document is
     * asked whether it can undo, and the view is then redrawn from the returned update infos. The
     * toolbar refresh and the historyChanged flag happen even when nothing was undoable.
     */
    public void undo()
    {
        if (this.paintingDoc == null)
            return;
        this.paintingView.commitStroke();
        if (this.paintingDoc.isUndoable()) {
            SpenHistoryUpdateInfo[] updates = this.paintingDoc.undo();
            this.paintingView.updateUndo(updates);
        }
        updateUndoRedoButtons();
        historyChanged = true;
    }

    /**
     * Follows the same flow as undo but rewinds the whole history. It needs both the view and the
     * document, and it leaves historyChanged and redoApplied untouched.
     */
    public void undoAll()
    {
        if ((this.paintingView != null) && (this.paintingDoc != null)) {
            this.paintingView.commitStroke();
            if (this.paintingDoc.isUndoable()) {
                SpenHistoryUpdateInfo[] updates = this.paintingDoc.undoAll();
                this.paintingView.updateUndo(updates);
            }
            updateUndoRedoButtons();
        }
    }

    /**
     * Mirrors undo in the forward direction and also sets redoApplied. The flags are set even when
     * the document reports nothing to redo.
     */
    public void redo() {
        if (this.paintingDoc == null)
            return;
        this.paintingView.commitStroke();
        if (this.paintingDoc.isRedoable()) {
            SpenHistoryUpdateInfo[] updates = this.paintingDoc.redo();
            this.paintingView.updateRedo(updates);
        }
        updateUndoRedoButtons();
        historyChanged = true;
        redoApplied = true;
    }

    /**
     * Replays all redoable entries, with the same guards as undoAll and without touching
     * historyChanged or redoApplied.
     */
    public void redoAll() {
        if ((this.paintingView != null) && (this.paintingDoc != null)) {
            this.paintingView.commitStroke();
            if (this.paintingDoc.isRedoable()) {
                SpenHistoryUpdateInfo[] updates = this.paintingDoc.redoAll();
                this.paintingView.updateRedo(updates);
            }
            updateUndoRedoButtons();
        }
    }

    /**
     * Creates the helper on the first call and reuses it afterwards. The launcher is built with
     * the current activityMode and S Pen support.
     */
    public void showBrushPopup() {
        if (this.penSettingHelper == null) {
            this.penSettingHelper = new DraftIntentHelper(this);
        }
        penSettingHelper.getActivity().ifPresent(new DrawingSettingsLauncher(activityMode, spenSupported));
    }

    /**
     * Unlike setEraserSelected(false), this only clears the button and its background. The canvas
     * tool action and the pen info stay as they are.
     */
    public final void clearEraserSelection()
    {
        if(eraserButton == null)
            return;
        if(eraserButton.isSelected()) {
            eraserButton.setSelected(false);
            eraserLayout.setBackgroundResource(0);
        }
    }

    /**
     * Goes through setEraserSelected, so the canvas tool action and the pen info are reset along
     * with the button.
     */
    public void deselectEraser()
    {
        setEraserSelected(false);
    }

    /**
     * Makes the eraser the active tool and syncs the pen settings view with it. It does nothing
     * when either the eraser button or the pen settings view is missing.
     */
    public void restoreEraser()
    {
        if((this.eraserButton == null || penSettingView == null))
            return;

        if(eraserButton.isSelected()) {
            PenSettingPopupLayout popupLayout = penSettingView.popupLayout;
            // When the eraser is already selected, the press toggles its popup: a current popup id
            // of 2 is hidden, and any other state opens the eraser setting.
            boolean visible = popupLayout != null && popupLayout.getCurrentPopup() == 2;
            if (visible)
            {
                penSettingView.hidePopup();
            } else
            {
                penSettingView.showEraserSetting();
            }
        }
        BrushLayoutPenSettingView settingView = penSettingView;
        SpenSettingUIPenInfo currentPenInfo = settingView.getCurrentPenInfo();
        // The switch to the eraser pen happens only when the current pen is not already an eraser.
        // smudgeSelected records whether the replaced pen was the smudge pen before the eraser
        // info overwrites it.
        if (!PenSettingView.isEraser(currentPenInfo)) {
            settingView.popupLayout.hideCurrentPopup();
            settingView.smudgeSelected = currentPenInfo != null && "com.samsung.android.sdk.pen.pen.preload.Smudge".equals(currentPenInfo.name);
            SpenSettingUIPenInfo eraserInfo = settingView.penInfoManager.getEraserPenInfo();
            settingView.penInfoManager.updatePenInfo(eraserInfo);
            settingView.updatePenView();
        }

        // Selection is applied after the pen info switch, so that setEraserSelected passes the
        // eraser info to the canvas.
        setEraserSelected(true);
        if (penSettingView != null) {
            SpenBrushPenLayoutInterface brushPenLayoutInterface = penSettingView.brushPenLayout;
            boolean penVisibleMode = brushPenLayoutInterface != null && brushPenLayoutInterface instanceof SpenBrushPenTypeLayout && 2== ((SpenBrushPenTypeLayout) brushPenLayoutInterface).getViewMode();

            if(penVisibleMode)
            {
                SpenBrushPenLayoutInterface brushPenLayout = penSettingView.brushPenLayout;
                if (brushPenLayout != null && brushPenLayout instanceof SpenBrushPenTypeLayout) {
                    ((SpenBrushPenTypeLayout) brushPenLayout).setViewMode(1, true);
                    View penColorView = penSettingView.colorLayout;
                    if (penColorView != null) {
                        penColorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Example: with z true and no eyedropper, the canvas gets action ERASER_MODE_ON (7) and the
     * current pen info. With z false in a coloring activity whose fill tool is selected, the
     * action is left alone but the pen info is still passed. While the eyedropper shows, only the
     * button and its background change.
     */
    public final void setEraserSelected(boolean z)
    {
        if(eraserButton == null)
            return;
        eraserButton.setSelected(z);
        // The selected background follows the dark theme check, and a resource id of 0 clears the
        // background when z is false.
        eraserLayout.setBackgroundResource(z ? ViewUtils.isDarkTheme() ? R.drawable.drawing_toolbar_selected_btn_bg_dark:R.drawable.drawing_toolbar_selected_btn_bg : 0);
        if(!penSettingView.isEyedropperShowing()) {
            if (z)
            {
                paintingView.setToolTypeAction(ERASER_MODE_ON);
            } else if (!(this instanceof SpenColoringActivity) || !((SpenColoringActivity)this).isFillToolSelected())
            {
                paintingView.setToolTypeAction(2);
            }
            paintingView.setPenSettingInfo(penSettingView.getCurrentPenInfo());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 6001 are handled. The finger drawing setting, the current
        // tool action, the pen colors and the palm rejection mode are all re-read from the current
        // settings.
        if (requestCode != 6001) {
            return;
        }
        this.paintingView.setFingerDrawing(this.shouldUseFingerDrawing());
        PaintingCanvasView paintingCanvasView = this.paintingView;
        paintingCanvasView.setToolTypeAction(paintingCanvasView.getCurrentToolTypeAction());
        this.penSettingView.applyHsvToPens(this.penSettingView.getCurrentPenInfo().hsv);
        if (DrawingViewUtils.isPalmRejectionDevice(this, this.spenSupported)) {
            DrawingViewUtils.setPalmRejectionMode(this, DrawingViewUtils.shouldShowPalmRejectionSettings(this, this.spenSupported));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with onDetachedFromWindow: palm rejection mode is switched on at attach and off at
        // detach, both only when the settings check allows it.
        if (DrawingViewUtils.shouldShowPalmRejectionSettings(this, this.spenSupported)) {
            DrawingViewUtils.setPalmRejectionMode(this, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object compatState = vellalor.core.app.ThemeHelper.a;
        getWindow().setStatusBarColor(ColorUtils.getColor(this, R.color.drawing_indicator_bg));
        setupLayout();
        this.accountId = this.loginManager.getAccountId();
        // The null check keeps a single observer per instance, so a repeated onCreate does not
        // register a second one.
        if (this.accountObserver == null) {
            this.accountObserver = new AccountDataObserver() {
                @Override
                public void notifyAccountInfoAdded() {
                    SpenBasicPaintingBaseActivity.this.accountId = SpenBasicPaintingBaseActivity.this.loginManager.getAccountId();
                }
            };
            ObserverHub.getInstance().registry.register(this.accountObserver);
        }
        // isFeatureEnabled(0) sets spenSupported, which later drives finger drawing, palm
        // rejection and the cover display popup. A failed initialize is logged and the activity is
        // finished.
        try {
            Spen spenPackage = new Spen();
            spenPackage.initialize(this);
            this.spenSupported = spenPackage.isFeatureEnabled(0);
        } catch (Exception e) {
            PenLog.logError(TAG, PLog.LogCategory.COMMON, "Cannot initialize Spen.");
            e.printStackTrace();
            this.finish();
        }
        // UnsatisfiedLinkError is the error thrown when a native method cannot be linked. It is
        // caught here so that the null check below can end onCreate.
        try {
            this.paintingView = new PaintingCanvasView(this);
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            PenLog.logError(TAG, PLog.LogCategory.COMMON, "Cannot create new SpenSurfaceView.");
            unsatisfiedLinkError.printStackTrace();
            this.finish();
        }
        if (this.paintingView == null) {
            PenLog.logError(TAG, PLog.LogCategory.COMMON, "Cannot create new SpenSurfaceView.");
            this.finish();
            return;
        } else {
            // A new view starts with the finger drawing setting and tool action 2, the same action
            // setEraserSelected restores when the eraser is cleared.
            this.paintingView.setFingerDrawing(this.shouldUseFingerDrawing());
            this.paintingView.setToolTypeAction(2);
            // Front buffer rendering depends on the device model check, which runs again on every
            // configuration change.
            boolean n = DrawingViewUtils.isSamsungTabletModel(this);
            this.paintingView.setFrontBufferRenderingEnabled(n);
            PenLog.logDevelopment(TAG, PLog.LogCategory.UI, "Enable drawing FrontBufferRendering? " + n);
            if (this.paintingView.getGestureController() != null)
                this.paintingView.getGestureController().setHoldLongPressEnabled(false);
        }
        // The order matters here: the subclass sets up painting, the document is attached, and
        // only then are the pen settings view and the document listeners created.
        // registerListeners therefore sees whatever document setupPainting left behind.
        this.setupPainting();
        this.attachPaintingDoc();
        this.setupPenColorPopup();
        if (this.paintingView != null) {
            this.paintingView.setPenChangeListener(this.penChangeListener);
            this.paintingView.setPreTouchListener(this.preTouchListener);
            this.paintingView.setTouchListener(this.touchListener);
            if (this.paintingView.getPositioner() != null)
                this.paintingView.getPositioner().setPositionChangedListener(this.positionChangeListener);
        }
        this.registerListeners();
        ((RelativeLayout) this.findViewById(R.id.canvas_view)).addView((View) this.paintingView);
        penSettingView.setSpenView(this.paintingView);
        // Toolbar binding must come before updateUndoRedoButtons, because that method only enables
        // the buttons it finds.
        this.bindToolbarButtons();
        this.updateUndoRedoButtons();
        this.showSubDisplayPopup();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        ObserverHub.getInstance().registry.unregister(this.accountObserver);
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (DrawingViewUtils.shouldShowPalmRejectionSettings(this, this.spenSupported)) {
            DrawingViewUtils.setPalmRejectionMode(this, false);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        PenLog.logDebug(TAG, PLog.LogCategory.UI, "onKeyDown");
        // Key codes 113 and 114 are logged as Ctrl keys. While either is held, mouse wheel zoom is
        // on, and onKeyUp turns it off again.
        if (keyCode == 113 || keyCode == 114) {
            PenLog.logDebug(TAG, PLog.LogCategory.UI, "onKeyDown, KEYCODE_CTRL");
            if (this.paintingView != null) {
                this.paintingView.setMouseWheelZoomEnabled(true);
            }
        }
        // With Ctrl held, key code 54 clears any selected bitmap and the open popup, then undoes;
        // key code 53 redoes. In every case the event is still passed on to the superclass.
        if (event.isCtrlPressed()) {
            if (keyCode == 54) {
                if (this.paintingView != null && this.paintingView.isSelectedBitmap()) {
                    this.paintingView.setSelectedBitmap(null, new RectF());
                }
                this.hideSettingPopup();
                this.undo();
            } else if (keyCode == 53) {
                this.redo();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        PenLog.logDebug(TAG, PLog.LogCategory.UI, "onKeyUp");
        if (keyCode == 113 || keyCode == 114) {
            PenLog.logDebug(TAG, PLog.LogCategory.UI, "onKeyUp, KEYCODE_CTRL");
            if (this.paintingView != null) {
                this.paintingView.setMouseWheelZoomEnabled(false);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The eraser is restored through restoreEraser, so the pen info and the tool action follow
        // the button, not just its selected flag.
        if (savedInstanceState.getBoolean("IS_ERASER_BUTTON_SELECTED", false)) {
            this.restoreEraser();
        }
        if (this.penSettingView != null) {
            // A popup id of 0 is used when none was saved; the color picker is toggled open only
            // when it was showing at save time.
            this.penSettingView.showPenPopup(savedInstanceState.getInt("setting_popup", 0));
            if (savedInstanceState.getBoolean("is_color_picker_showing", false))
                this.penSettingView.toggleColorPicker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the check fails, the not-enough-space dialog is shown with the current activity
        // mode.
        if (!raltatia.jvm.internal.m_2.E0()) {
            raltatia.reflect.AppUtils.showNotEnoughSpaceDialog(activityMode, 2, this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Expects penSettingView to exist. setting_popup, is_color_picker_showing and
        // IS_ERASER_BUTTON_SELECTED are read back in onRestoreInstanceState.
        bundle.putInt("pen_align", penSettingView.getPenAlign());
        bundle.putInt("color_align", penSettingView.getColorAlign());
        bundle.putInt("setting_popup", penSettingView.getCurrentPopup());
        bundle.putBoolean("is_color_picker_showing", penSettingView.isColorPickerShowing());
        View view = this.eraserButton;
        // A missing eraser button is saved as not selected.
        boolean kIsEraserButtonSelected = view != null && view.isSelected();
        bundle.putBoolean("IS_ERASER_BUTTON_SELECTED", kIsEraserButtonSelected);
    }

    @Override
    public void handleConfigurationChange(Configuration oldConfiguration, Configuration newConfiguration)
    {
        // Finger drawing and the tool action are re-applied only on S Pen devices, and the tool
        // action is left alone while the eyedropper is showing.
        if (spenSupported) {
            paintingView.setFingerDrawing(shouldUseFingerDrawing());
            if (!penSettingView.isEyedropperShowing()) {
                paintingView.setToolTypeAction(paintingView.getCurrentToolTypeAction());
            }
        }
        showSubDisplayPopup();
        dismissPopups();
        updateContentDescriptions();
        paintingView.setFrontBufferRenderingEnabled(DrawingViewUtils.isSamsungTabletModel(this));
        // A null old configuration counts as no night mode change.
        if (oldConfiguration == null) {
            nightModeChanged = false;
        } else {
            // Example: an old uiMode of 0x11 and a new one of 0x21 mask to 0x10 and 0x20, so the
            // flag is set and the system bars are redrawn for the current theme. Equal masked
            // values clear the flag.
            if ((newConfiguration.uiMode & 0x30) != (oldConfiguration.uiMode & 0x30)) {
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "Night Mode has been changed.");
                nightModeChanged = true;
                DrawingViewUtils.setSystemBars(this, ViewUtils.isDarkTheme(), R.color.drawing_indicator_bg);
            } else {
                nightModeChanged = false;
            }
        }
    }

    /**
     * Posts the toolbar update to the main thread's queue. Callers off the main thread can use it,
     * and on the main thread it runs after the current work has finished.
     */
    public final void postToolbarUpdate(boolean showToastWhenBlank) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new com.google.android.exoplayer2.audio.MainThreadRunnable(1, this, showToastWhenBlank));
    }

    /** Sets the TTS content description for each toolbar button. */
    public void updateContentDescriptions()
    {
        if (eraserButton != null) {
            eraserButton.setContentDescription(getString(R.string.drawing_tool_eraser));
        }
        if (undoButton != null) {
            undoButton.setContentDescription(getString(R.string.drawing_tool_undo));
        }
        if (redoButton != null) {
            this.redoButton.setContentDescription(getString( R.string.drawing_tool_redo));
        }
        if (moreButton != null) {
            moreButton.setContentDescription(getString(R.string.more_option));
        }
        if (showToolLayout != null) {
            // The show-tool layout gets the text matching toolsShown, and its tooltip is refreshed
            // to match.
            showToolLayout.setContentDescription(getString(this.toolsShown ? R.string.drawing_tts_for_hide_tools : R.string.drawing_tts_for_show_tools));
            DrawingViewUtils.setTooltipText(showToolLayout);
        }
    }


    public void setupPenColorPopup()
    {
        // Each call builds a new settings view. It is added to the screen only when
        // pen_color_layout exists, but the three listeners are wired either way.
        this.penSettingView = new BrushLayoutPenSettingView(this, DrawingViewUtils.isTabletUiBrushAvailable(this), this.spenSupported);
        FrameLayout hsvPanel = this.findViewById(R.id.pen_color_layout);
        if (hsvPanel != null) {
            hsvPanel.addView(this.penSettingView);
        }
        this.penSettingView.setEraserListener(this.eraserListener);
        this.penSettingView.setPenClickListener(this.penClickListener);
        this.penSettingView.setColorSpoidListener(this.colorSpoidListener);
    }

    /** Bind click and touch listeners to toolbar buttons. */
    public void bindToolbarButtons() {
        // The eraser layout and the eraser button use their own click listeners, made with 0 and
        // 1, instead of the shared buttonClickListener. The other views pair layout and button
        // under one tag: undo 1, redo 2, more 3, zoom in 4, zoom out 5, show tool 6, while the
        // eraser button has tag 0.
        this.eraserLayout = this.findViewById(R.id.eraser_btn_bg_layout);
        this.eraserLayout.setOnClickListener(new BasicPaintingClickListener(this, 0));
        this.eraserLayout.setOnTouchListener(this.buttonTouchListener);
        this.eraserButton = this.findViewById(R.id.eraser_btn);
        this.eraserButton.setOnClickListener(new BasicPaintingClickListener(this, 1));
        this.eraserButton.setOnLongClickListener(this.buttonLongClickListener);
        this.eraserButton.setOnTouchListener(this.buttonTouchListener);
        this.eraserButton.setTag(INITIAL_VALUE);
        this.undoLayout = this.findViewById(R.id.undo_btn_bg_layout);
        this.undoLayout.setTag(1);
        this.undoLayout.setOnClickListener(this.buttonClickListener);
        this.undoLayout.setOnLongClickListener(this.buttonLongClickListener);
        this.undoLayout.setOnTouchListener(this.buttonTouchListener);
        this.undoButton = this.findViewById(R.id.undo_btn);
        this.undoButton.setTag(1);
        this.undoButton.setOnClickListener(this.buttonClickListener);
        this.undoButton.setOnLongClickListener(this.buttonLongClickListener);
        this.undoButton.setOnTouchListener(this.buttonTouchListener);
        this.redoLayout = this.findViewById(R.id.redo_btn_bg_layout);
        this.redoLayout.setTag(2);
        this.redoLayout.setOnClickListener(this.buttonClickListener);
        this.redoLayout.setOnLongClickListener(this.buttonLongClickListener);
        this.redoLayout.setOnTouchListener(this.buttonTouchListener);
        this.redoButton = this.findViewById(R.id.redo_btn);
        this.redoButton.setTag(2);
        this.redoButton.setOnClickListener(this.buttonClickListener);
        this.redoButton.setOnLongClickListener(this.buttonLongClickListener);
        this.redoButton.setOnTouchListener(this.buttonTouchListener);
        this.zoomInLayout = this.findViewById(R.id.drawing_dex_zoom_in_button);
        this.zoomInLayout.setTag(4);
        this.zoomInLayout.setOnClickListener(this.buttonClickListener);
        SupportProxy.setTooltipText(this.zoomInLayout, this.getString(R.string.zoom_in_button));
        this.zoomOutLayout = this.findViewById(R.id.drawing_dex_zoom_out_button);
        this.zoomOutLayout.setTag(5);
        this.zoomOutLayout.setOnClickListener(this.buttonClickListener);
        SupportProxy.setTooltipText(this.zoomOutLayout, this.getString(R.string.zoom_out_button));
        this.zoomInIcon = this.findViewById(R.id.drawing_dex_zoom_in_button_icon);
        this.zoomOutIcon = this.findViewById(R.id.drawing_dex_zoom_out_button_icon);
        this.showToolLayout = this.findViewById(R.id.show_tool_button);
        this.showToolLayout.setOnClickListener(this.buttonClickListener);
        this.showToolLayout.setOnLongClickListener(this.buttonLongClickListener);
        int showToolIconTag = 6;
        this.showToolLayout.setTag(showToolIconTag);
        DrawingViewUtils.setTooltipText(this.showToolLayout);
        this.showToolIcon = this.findViewById(R.id.show_tool_button_icon);
        this.moreLayout = this.findViewById(R.id.more_btn_bg_layout);
        // Here the more button gets a tooltip, a long-click listener and tag 3, but no click
        // listener.
        moreButton = this.findViewById(R.id.more_button);
        SupportProxy.setTooltipText(moreButton, this.getResources().getString(R.string.more_option));
        moreButton.setOnLongClickListener(this.buttonLongClickListener);
        int moreBtnTag = 3;
        moreButton.setTag(moreBtnTag);
    }

    public boolean isBrushSettingShown()
    {
        // True when a popup is open without the eyedropper, or when the brush layout is in view
        // mode 2, even with no popup open.
        return (!penSettingView.isEyedropperShowing() && penSettingView.isPopupShowing()) || (penSettingView.brushPenLayout != null && penSettingView.brushPenLayout instanceof SpenBrushPenTypeLayout && 2 == ((SpenBrushPenTypeLayout) penSettingView.brushPenLayout).getViewMode());
    }

    /** Determines if finger drawing is allowed or not. */
    public final boolean shouldUseFingerDrawing() {
        // Example: on an S Pen device that is not on a cover display, with drawing_finger_drawing
        // unset and drawing_coloring_s_pen_only_mode true, the default becomes false and finger
        // drawing is off. Devices without S Pen, and the cover display, always allow finger
        // drawing.
        if (spenSupported && !DrawingViewUtils.isCoverDisplay(getResources().getConfiguration())) {
            TypedHolder settingPreferences = PreferenceStores.settingPreferences;
            return settingPreferences.getBoolean(
                    "drawing_finger_drawing",
                    !settingPreferences.getBoolean("drawing_coloring_s_pen_only_mode", false));
        }
        return true;
    }


    /**
     * Syncs the toolbar with the document's history and the current layer. Nothing changes until a
     * document exists.
     */
    public void updateUndoRedoButtons() {
        if (this.paintingDoc == null) {
            return;
        }
        boolean isUndoAvailable = this.paintingDoc.isUndoable();
        if (this.undoButton != null) {
            this.undoButton.setEnabled(isUndoAvailable);
        }
        if (this.undoLayout != null) {
            this.undoLayout.setEnabled(isUndoAvailable);
        }

        boolean isRedoAvailable = this.paintingDoc.isRedoable();
        if (this.redoButton != null) {
            this.redoButton.setEnabled(isRedoAvailable);
        }
        if (this.redoLayout != null) {
            this.redoLayout.setEnabled(isRedoAvailable);
        }
        if (this.eraserButton != null && this.eraserLayout != null) {
            // Only the current layer decides the eraser state; content on other layers does not
            // enable it.
            int currentLayerId = this.paintingDoc.getCurrentLayerId();
            // Nothing to erase on a blank layer
            if (this.isLayerBlank(currentLayerId)) {
                if (this.eraserButton.isSelected()) {
                    // reapplyPenInfo runs while the button still reports selected, before
                    // setEraserSelected(false) resets the tool action.
                    this.penSettingView.reapplyPenInfo();
                }
                this.eraserButton.setEnabled(false);
                this.eraserLayout.setEnabled(false);
                this.setEraserSelected(false);
            } else {
                this.eraserButton.setEnabled(true);
                this.eraserLayout.setEnabled(true);
            }
        }
    }

    /** A layer is blank when it has no dirty bitmap and its capture equals an empty bitmap. */
    public final boolean isLayerBlank(int layerId)
    {
        boolean isBlank = false;

        // A layer with a dirty bitmap is never blank, so the capture only runs when there is none.
        // The capture at scale 1.0 is compared with a new bitmap of the same size and config,
        // which the platform fills with transparent pixels. A missing document, view or capture
        // counts as not blank.
        if ((this.paintingDoc != null) && !this.paintingDoc.isLayerHasDirtyBitmap(layerId) && this.paintingView != null) {
            Bitmap bitmap = this.paintingView.captureLayer(1.0f, layerId);
            isBlank = ((bitmap != null) && bitmap.sameAs(Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig())));
        }
        return isBlank;
    }

    public final boolean isAllLayersBlank() {
        if (this.paintingDoc == null) {
            return true;
        }
        // Returns at the first layer with content. Example: with three layers where the second has
        // strokes, two layers are checked and false is returned. A document with no layers, or no
        // document at all, yields true.
        for (int i = 0; i < this.paintingDoc.getLayerCount(); ++i) {
            int layerId = this.paintingDoc.getLayerIdByIndex(i);
            if (this.isLayerBlank(layerId))
                continue;
            return false;
        }
        return true;
    }

    public void registerListeners() {
        // Both listeners are attached only when a document exists by the time onCreate reaches
        // this call.
        if (this.paintingDoc != null) {
            this.paintingDoc.registerHistoryListener(this.historyListener);
            this.paintingDoc.registerObjectListener(this.objectListener);
        }
    }

    public void unregisterListeners() {
        if (this.paintingDoc != null) {
            // Exceptions thrown during deregistration are printed and not rethrown, so callers can
            // go on tearing down.
            try {
                this.paintingDoc.deregisterHistoryListener(this.historyListener);
                this.paintingDoc.deregisterObjectListener(this.objectListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void attachPaintingDoc() {
        if (this.paintingDoc != null) {
            // Needs paintingView to exist. Pinned content is switched off on the positioner right
            // after the document is set.
            this.paintingView.setPaintingDoc(this.paintingDoc, true);
            this.paintingView.getPositioner().setPinContentEnabled(false);
        }
    }

    public final void showPalmRejectionPopup() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks up any earlier dialog by its fragment tag, so one left over from before a
        // recreation is found as well.
        int dialogCode = PalmRejectionDialogFragment.DEFAULT_CODE;
        this.palmRejectionDialog = (PalmRejectionDialogFragment) (fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.h1"));
        // Remove a previously shown dialog before showing a new one
        if (this.palmRejectionDialog != null && this.palmRejectionDialog.isDialogShowing()) {
            FragmentManager fm = getSupportFragmentManager();
            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fm, fm);
            transaction.e(this.palmRejectionDialog);
            transaction.i();
        }
        com.facebook.login.DialogClickListener dialogListener = new com.facebook.login.DialogClickListener(this, 10);
        this.palmRejectionDialog = new PalmRejectionDialogFragment();
        // The new dialog gets its click listener before it is shown.
        this.palmRejectionDialog.listener = dialogListener;
        WinsetDialogFragment.showFragment(this, this.palmRejectionDialog);
        int defaultValue = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
        // Records that the palm rejection popup has been shown at least once.
        PreferenceStores.settingPreferences.putBoolean("drawing_palm_rejection_popup_shown", true);
    }

    public final void showSubDisplayPopup() {
        // The cover display alert appears only on S Pen devices running on the cover display, and
        // only while IS_SUB_DISPLAY_POPUP_NEEDED is true or unset.
        if (this.spenSupported
                && DrawingViewUtils.isCoverDisplay(getResources().getConfiguration())
                && PreferenceStores.settingPreferences.getBoolean("IS_SUB_DISPLAY_POPUP_NEEDED", true)) {
            WinsetDialogFragment.showFragment(this, new SubScreenAlertDialogFragment());
        }
    }

    /** Counts the strokes of the document per brush. */
    public final JSONArray getBrushUsageJson() {
        // Example: strokes named with the fixed package prefix followed by Pencil, Pencil and
        // Marker give [{brushCode: Pencil, count: 2}, {brushCode: Marker, count: 1}]. Entries come
        // out in HashMap order, not stroke order. Objects that are not strokes are skipped, and a
        // null object list gives an empty array.
        HashMap<String, Integer> brushUsageMap = new HashMap<>();

        ArrayList<SpenObjectBase> objList = paintingDoc.getObjectList();
        if (objList != null) {
            for (int i = 0; i < objList.size(); i++) {
                SpenObjectBase obj = objList.get(i);
                if (obj instanceof SpenObjectStroke) {
                    PenLog.logUnconditional(TAG,
                            PLog.LogCategory.COMMON, "penName : " + ((SpenObjectStroke) obj).getPenName());
                    // Only the fixed package prefix is removed, so pen names from other packages
                    // keep their full name as the brush code.
                    String brushCode = ((SpenObjectStroke) obj).getPenName().replace("com.samsung.android.sdk.pen.pen.preload.","");
                    if (brushUsageMap.containsKey(brushCode)) {
                        brushUsageMap.replace(brushCode, brushUsageMap.get(brushCode) + 1);
                    } else {
                        brushUsageMap.put(brushCode, 1);
                    }
                }
            }
        }

        JSONArray brushUsageArray = new JSONArray();
        for (Map.Entry<String, Integer> entry : brushUsageMap.entrySet()) {
            JSONObject brushUsageJson = new JSONObject();
            try {
                brushUsageJson.put("brushCode", entry.getKey());
                brushUsageJson.put("count", entry.getValue());
                brushUsageArray.put(brushUsageJson);
            } catch (JSONException e) {
                // A JSONException is rethrown unchecked, so a failed entry stops the whole export
                // instead of being dropped.
                throw new RuntimeException(e);
            }
        }

        return brushUsageArray;
    }
}
