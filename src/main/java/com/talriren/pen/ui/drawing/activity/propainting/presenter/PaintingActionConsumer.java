/*
 * Maps an integer action id, fixed at construction, to one drawing-screen action that runs when
 * accept receives its target object. Each case casts the argument to the type its action needs,
 * such as the drawing activity, a panel controller, the document model or the brush library, so
 * the caller must pair each id with an object of the matching type. Several cases read the shared
 * color model instance or the shared preference stores. The save and recording cases act on the
 * static session manager held by SaveModelHolder rather than on their argument. The only state is
 * the id, so one instance always performs the same action.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.content.Context;
import app.drawing.storage.FileDeleter;
import android.graphics.PointF;
import android.media.MediaCodec;
import android.media.MediaMuxer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingGestureController;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;
import com.privivik.pen.R;
import com.google.gson.Gson;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel$saveColorHistoryToPreferences$type$1;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.OptionalPresenterConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPopup;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPopupRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;
import com.talriren.pen.ui.drawing.activity.propainting.common.ImageChooserManager;
import com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolSelectionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.view.RecordButtonController;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolAnimationListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import app.brush.list.BrushListAdapter;
import app.canvas.ProPaintingController;
import contract.BrushViewHost;
import contract.ButtonEvent;
import contract.ViewEvent;
import app.databinding.DrawingActivityBinding;
import app.databinding.ProgressLoadingBinding;
import app.drawing.export.ImageLoaderThread;
import app.prefs.PreferenceStores;
import app.sync.TypedHolder;
import app.util.Utils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Runs one of the drawing screen's actions on the given target, selected by the action id.
 */
public final class PaintingActionConsumer implements Consumer {
    /**
     * Chooses the action run by accept; ids 0 to 28 each have their own case and any other value
     * falls to the default, which hides the color panel.
     */
    public final int actionId;

    /**
     * The id is stored as given and never checked, so an out-of-range id is not rejected here but
     * ends up in the default branch of accept.
     */
    public PaintingActionConsumer(int i) {
        this.actionId = i;
    }

    /**
     * The argument is cast without a type check, so passing an object of the wrong type for the
     * stored id fails with a ClassCastException at the first cast.
     */
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.actionId) {
            case 0:
                ColorPanelController colorPanel = (ColorPanelController) ((BrushViewHost) obj);
                // The current color from the shared color model is turned into the string form
                // that the history list stores and compares against.
                String colorHex = raltatia.jvm.internal.r_2.j(ColorModel.getInstance().color, true);
                String savedHistory = PreferenceStores.preferences.getString("key_color_history", null);
                ArrayList colorHistory = new ArrayList();
                // A missing history is parsed from an empty string rather than null; Gson yields
                // null for empty input, which the null check below absorbs, leaving the list
                // empty.
                List savedColors = (List) new Gson().fromJson(savedHistory == null ? "" : savedHistory, new ColorModel$saveColorHistoryToPreferences$type$1().getType());
                if (savedColors != null) {
                    colorHistory.addAll(raltatia.collections.ListCopier.toMutableList((Iterable) savedColors));
                }
                // Moves the current color to the front of the saved color history
                if (colorHistory.isEmpty() || !Utils2.equalsNullSafe(colorHex, colorHistory.get(0))) {
                    // Removing any earlier copy first keeps the list free of duplicates. For
                    // example, with the color at index 3 of an eight-item list, removal leaves
                    // seven, insertion at the front makes eight, and no trim is needed.
                    colorHistory.remove(colorHex);
                    Utils2.checkNotNull(colorHex);
                    colorHistory.add(0, colorHex);
                    // Caps the history at eight entries: for a full list of eight that lacks the
                    // color, the insert makes nine and removing index 8 drops the oldest entry.
                    if (colorHistory.size() > 8) {
                        colorHistory.remove(8);
                    }
                    PreferenceStores.preferences.putString("key_color_history", new Gson().toJson(colorHistory));
                }
                // The popup's color info is refreshed even when the history was left unchanged.
                colorPanel.colorPopup.setCurrentColorInfoView(ColorModel.getInstance().color);
                return;
            case 1:
                SaveModelHolder saveModelHolder = (SaveModelHolder) obj;
                // Works on the static session manager rather than the cast argument, so it acts on
                // whichever session is current and does nothing when none exists.
                ImageLoaderThread imageLoaderThread = SaveModelHolder.sessionManager;
                if (imageLoaderThread != null) {
                    // The state is reset before the codec and muxer are released and their fields
                    // nulled, so a later pass through this or similar code sees null and skips a
                    // second release.
                    imageLoaderThread.state = 0;
                    MediaCodec mediaCodec = imageLoaderThread.codec;
                    if (mediaCodec != null) {
                        mediaCodec.release();
                        imageLoaderThread.codec = null;
                    }
                    MediaMuxer mediaMuxer = imageLoaderThread.muxer;
                    if (mediaMuxer != null) {
                        mediaMuxer.release();
                        imageLoaderThread.muxer = null;
                    }
                    // The worker thread is interrupted only after its codec and muxer have been
                    // released.
                    imageLoaderThread.thread.interrupt();
                    return;
                }
                return;
            case 2:
                SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) ((ViewEvent) obj);
                DrawingLaunchParams drawingLaunchParams = spenProDrawingActivity.drawingIntentData;
                if (drawingLaunchParams != null) {
                    // Re-reads the activity's current intent into the existing launch parameters;
                    // nothing happens if they were never created.
                    drawingLaunchParams.parseIntent(spenProDrawingActivity, spenProDrawingActivity.getIntent());
                    return;
                }
                return;
            case 3:
                BrushListAdapter brushListAdapter = ((BrushLibraryController) obj).brushFragment.adapter;
                if (brushListAdapter != null) {
                    // Edit mode (selection mode 0 is normal) is turned off, then the whole list is redrawn so the items drop
                    // their edit state.
                    brushListAdapter.selectionMode = 0;
                }
                if (brushListAdapter != null) {
                    brushListAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                SpenProDrawingActivity spenProDrawingActivity2 = (SpenProDrawingActivity) ((ViewEvent) obj);
                BrushLibraryController brushLibraryController = spenProDrawingActivity2.brushDelegate;
                if (brushLibraryController != null) {
                    // The multi-window flag is read again on each call so the brush panel's layout
                    // and the color panel's split view follow the activity's current window mode.
                    brushLibraryController.refreshSelection();
                    BrushLibraryController brushLibraryController2 = spenProDrawingActivity2.brushDelegate;
                    boolean isInMultiWindowMode = spenProDrawingActivity2.isInMultiWindowMode();
                    DrawingActivityBinding drawingActivityBinding = brushLibraryController2.binding;
                    drawingActivityBinding.brushPanel.setMultiWindow(isInMultiWindowMode);
                    drawingActivityBinding.brushPanel.updateLayout();
                }
                ColorPanelController colorPanelController = spenProDrawingActivity2.colorDelegate;
                if (colorPanelController != null) {
                    boolean isInMultiWindowMode2 = spenProDrawingActivity2.isInMultiWindowMode();
                    colorPanelController.colorPanel.setSplitView(isInMultiWindowMode2);
                }
                // The bottom bar is updated even when neither panel controller exists.
                spenProDrawingActivity2.updateBottomBarVisibility();
                return;
            case 5:
                ((ProPaintingDocumentModel) obj).setBrushColor(ColorModel.getInstance().color);
                return;
            case 6:
                PaletteModelHolder paletteModelHolder = ((ColorPanelController) ((BrushViewHost) obj)).colorPanel.presenter;
                if (paletteModelHolder != null) {
                    // Each part of the holder is passed on only when present, so a holder without
                    // a view or model skips that step.
                    Optional.ofNullable(paletteModelHolder.view).ifPresent(new FileDeleter(14));
                    Optional.ofNullable(paletteModelHolder.model).ifPresent(new OptionalPresenterConsumer(paletteModelHolder, 0));
                    return;
                }
                return;
            case 7:
                ImageLoaderThread imageLoaderThread2 = SaveModelHolder.sessionManager;
                if (imageLoaderThread2 != null) {
                    // Calls finish and then stop with false on the current session; case 13 calls
                    // only stop with true.
                    imageLoaderThread2.finish();
                    imageLoaderThread2.stop(false);
                    return;
                }
                return;
            case 8:
                ((ToolbarDelegate) ((ButtonEvent) obj)).updateButtonMargins();
                return;
            case 9:
                SpenProDrawingActivity spenProDrawingActivity3 = (SpenProDrawingActivity) ((ViewEvent) obj);
                // The reference bitmap is cleared first; the view is then shown only when it is
                // not already visible (visibility 0 is View.VISIBLE), and the tool picker is
                // refreshed to match.
                spenProDrawingActivity3.binding.drawingReference.setBitmap(null);
                if (spenProDrawingActivity3.binding.drawingReference.getVisibility() != 0) {
                    spenProDrawingActivity3.binding.drawingReference.showReference();
                    spenProDrawingActivity3.updateToolsPickerState();
                    return;
                }
                return;
            case 10:
                ((AccountModel) obj).registerObserver();
                return;
            case 11:
                ((DraftSaver) obj).registerDraftObserver();
                return;
            case 12:
                BrushLibraryController brushLibraryController3 = (BrushLibraryController) obj;
                int i = ColorModel.getInstance().color;
                // The same color is applied to both the brush list and the brush panel so the two
                // stay in step.
                brushLibraryController3.brushFragment.applyColor(i);
                brushLibraryController3.binding.brushPanel.setCurrentBrushColor(i);
                return;
            case 13:
                ImageLoaderThread imageLoaderThread3 = SaveModelHolder.sessionManager;
                if (imageLoaderThread3 != null) {
                    imageLoaderThread3.stop(true);
                    return;
                }
                return;
            case 14:
                ProPaintingController proPaintingController = ((ProPaintingDocumentModel) obj).session;
                // Runs only when the controller, its context and its painting view all exist,
                // because every step below uses them.
                if (proPaintingController != null && proPaintingController.context != null && proPaintingController.paintingView != null) {
                    proPaintingController.fingerDrawingEnabled = proPaintingController.isFingerDrawingAllowed(proPaintingController.context);
                    // The current tool's size level is reapplied after finger drawing is
                    // recomputed from the context.
                    proPaintingController.applyToolAction(BrushUtilsKt.getToolSizeLevel(proPaintingController.currentTool));
                    SpenIPaintingGestureController gestureController = proPaintingController.paintingView.getGestureController();
                    int defaultZero = ViewUtils.DEFAULT_NORMAL_ZERO;
                    // Rotation defaults to on when the setting has never been stored.
                    gestureController.setCanvasRotationEnabled(PreferenceStores.settingPreferences.getBoolean("drawing_rotate_canvas", true));
                    // When rotation is disabled, any rotation already applied is reset to zero,
                    // pivoting on the view point where the content origin currently lies so the
                    // canvas does not jump.
                    if (!PreferenceStores.settingPreferences.getBoolean("drawing_rotate_canvas", true) && proPaintingController.paintingView.getPositioner() != null) {
                        PointF convertContentPointIntoViewPoint = proPaintingController.paintingView.getPositioner().convertContentPointIntoViewPoint(new PointF(0.0f, 0.0f));
                        proPaintingController.paintingView.getPositioner().setRotation(0.0f, convertContentPointIntoViewPoint.x, convertContentPointIntoViewPoint.y);
                    }
                    // The brush outline hover is shown only when that setting is on; it defaults
                    // to off, while auto shape fixing defaults to on.
                    proPaintingController.paintingView.setHoverOption(PreferenceStores.settingPreferences.getBoolean("drawing_showing_brush_on_pointer", false) ? SpenProPaintingType.HoverType.HOVER_TYPE_SHAPE_AND_OUTLINE_ACTIVE_COLOR : SpenProPaintingType.HoverType.HOVER_TYPE_NONE);
                    proPaintingController.paintingView.setStrokeToShapeEnabled(PreferenceStores.settingPreferences.getBoolean("drawing_auto_fix_shapes", true));
                    return;
                }
                return;
            case 15:
                ColorPopup colorPopup = ((ColorPanelController) ((BrushViewHost) obj)).colorPopup;
                TypedHolder typedHolder = colorPopup.paletteHelper;
                if (typedHolder != null) {
                    // Pending palette results are cleared before the favorite palette is animated
                    // and the info view reset.
                    typedHolder.onPendingResultsCleared();
                }
                colorPopup.animateFavoritePalette(colorPopup.favoritePaletteExpanded, false);
                ColorModel.getInstance();
                // The info view is reset to the color saved under the selected-color key, using
                // -16777216 when that key was never stored.
                colorPopup.updateColorInfoView(PreferenceStores.preferences.getInt("key_color_settings_selected_color", -16777216));
                // Posting the runnable to a new Handler defers it to a later pass of the calling
                // thread's message loop, after the updates above.
                new Handler().post(new ColorPopupRunnable(colorPopup, 1));
                return;
            case 16:
                ProPaintingController proPaintingController2 = ((ProPaintingDocumentModel) obj).session;
                if (proPaintingController2 != null && proPaintingController2.doc != null && proPaintingController2.paintingView != null) {
                    // Redoes every remaining step in one call, handing each redo result to the
                    // view so the canvas redraws; a document with nothing to redo exits at once.
                    while (proPaintingController2.doc.isRedoable()) {
                        proPaintingController2.paintingView.updateRedo(proPaintingController2.doc.redo());
                    }
                    return;
                }
                return;
            case 17:
                ProPaintingController proPaintingController3 = ((ProPaintingDocumentModel) obj).session;
                if (!(proPaintingController3 == null || proPaintingController3.paintingView == null || proPaintingController3.paintingView.getPositioner() == null)) {
                    // Zooms out by ten percent around the content origin: a scale of 2.0 becomes
                    // 1.8. Case 22 divides by the same factor, so 1.8 returns to 2.0 and the two
                    // undo each other.
                    float scale = 0.9f * proPaintingController3.paintingView.getPositioner().getScale();
                    proPaintingController3.paintingView.getPositioner().setScale(scale, 0.0f, 0.0f);
                    return;
                }
                return;
            case 18:
                ProPaintingController proPaintingController4 = ((ProPaintingDocumentModel) obj).session;
                if (proPaintingController4 != null && proPaintingController4.doc != null && proPaintingController4.paintingView != null) {
                    // Undoes every step back to the start, handing each undo result to the view;
                    // when nothing is undoable the loop does not run.
                    while (proPaintingController4.doc.isUndoable()) {
                        proPaintingController4.paintingView.updateUndo(proPaintingController4.doc.undo());
                    }
                    return;
                }
                return;
            case 19:
                RecordButtonController recordButtonController = ((SpenProDrawingActivity) ((ViewEvent) obj)).timelapseController;
                if (recordButtonController != null) {
                    boolean isTablet = ViewUtils.isTablet((Context) recordButtonController.activityRef.get());
                    ProgressLoadingBinding itemBaseBinding = recordButtonController.recordLayout;
                    // The shrink animation starts only when the blank space is visible and has no
                    // animation attached, so repeated calls do not restart one already running.
                    if (itemBaseBinding.blankSpace.getVisibility() == 0 && itemBaseBinding.blankSpace.getAnimation() == null) {
                        boolean isRtlLocale = ViewUtils.isRtlLocale();
                        // The first resource is used for a right-to-left tablet or a left-to-right
                        // phone, and the second for the other two combinations.
                        Animation loadAnimation = AnimationUtils.loadAnimation((Context) recordButtonController.activityRef.get(), ((isRtlLocale && isTablet) || (!isRtlLocale && !isTablet)) ? R.anim.record_shrink_animation : R.anim.record_shrink_animation_pro_drawing);
                        Utils2.checkNotNull(loadAnimation);
                        itemBaseBinding.blankSpace.startAnimation(loadAnimation);
                        // The listener is attached after the animation starts; it still receives
                        // the animation's callbacks because they arrive later, once the animation
                        // is drawn.
                        loadAnimation.setAnimationListener(new ToolAnimationListener(recordButtonController, 1));
                        return;
                    }
                    return;
                }
                return;
            case 20:
                ((SpenProDrawingActivity) ((ViewEvent) obj)).binding.drawingReference.setVisibilityForEyedropper(true);
                return;
            case 21:
                ((ProPaintingDocumentModel) obj).isLoading = false;
                return;
            case 22:
                ProPaintingController proPaintingController5 = ((ProPaintingDocumentModel) obj).session;
                if (!(proPaintingController5 == null || proPaintingController5.paintingView == null || proPaintingController5.paintingView.getPositioner() == null)) {
                    // Zooms in by dividing the scale by 0.9, so 1.8 becomes 2.0, the reverse of
                    // case 17.
                    float scale2 = proPaintingController5.paintingView.getPositioner().getScale() / 0.9f;
                    proPaintingController5.paintingView.getPositioner().setScale(scale2, 0.0f, 0.0f);
                    return;
                }
                return;
            case 23:
                ToolSelectionHandler quickSettingsPanel = ((SpenProDrawingActivity) ((ViewEvent) obj)).bottomBarDelegate;
                if (quickSettingsPanel != null) {
                    // Switches to the brush tool through the bottom bar delegate when it exists.
                    quickSettingsPanel.onToolSelected(ProDrawingConstants$TOOL_TYPE.BRUSH);
                    return;
                }
                return;
            case 24:
                ((BrushLibraryController) obj).hideBrushPanel();
                return;
            case 25:
                ((SpenProDrawingActivity) ((ViewEvent) obj)).showMessage(Enums.MessageType.REFERENCE);
                return;
            case 26:
                SpenProDrawingActivity spenProDrawingActivity4 = (SpenProDrawingActivity) ((ViewEvent) obj);
                spenProDrawingActivity4.getClass();
                // Opens the image chooser in reference mode for this activity.
                ImageChooserManager.pool.from(spenProDrawingActivity4).showImageChooser(ImageChooserDialogFragment.DIALOG_MODE.REFERENCE);
                return;
            case 27:
                SpenProDrawingActivity spenProDrawingActivity5 = (SpenProDrawingActivity) ((ViewEvent) obj);
                // Unlike case 9, this keeps the current reference bitmap and only shows the view
                // and refreshes the tool picker when the reference is hidden.
                if (spenProDrawingActivity5.binding.drawingReference.getVisibility() != 0) {
                    spenProDrawingActivity5.binding.drawingReference.showReference();
                    spenProDrawingActivity5.updateToolsPickerState();
                    return;
                }
                return;
            case 28:
                ProPaintingController proPaintingController6 = ((ProPaintingDocumentModel) obj).session;
                if (proPaintingController6 != null) {
                    // Fits the content to the view when a session exists.
                    proPaintingController6.setFitContent();
                    return;
                }
                return;
            default:
                // Any id outside 0 to 28 reaches this branch, so the argument must then be a color
                // panel controller.
                ColorPanelController.hidePanel((ColorPanelController) ((BrushViewHost) obj));
                return;
        }
    }
}
