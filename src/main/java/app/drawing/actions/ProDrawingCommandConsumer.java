/*
 * Carries out one of nine drawing-screen commands chosen by the action index, each driven by one
 * integer code and one owner object captured at construction, plus the value passed to accept. The
 * commands launch activities for results, delete a palette colour, handle two palm-rejection menu
 * codes, check tool permissions, switch the selection type, save a draft and act after a save. The
 * save path chains two instances: action 7 builds an action 8 instance carrying the draft status
 * as its code and the DraftSaver as its owner. That instance then runs on the presenter's
 * activity, if there is one, and picks the follow-up step from the code.
 */
package app.drawing.actions;

import contract.ColorSettingsView;
import app.drawing.storage.FileDeleter;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.PaletteDeleteCallable;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorPaletteUpdateConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteDisposableHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.common.ActivityAction;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingDialogHelper;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingSettingsHelper;
import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayoutSlot;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.canvas.ProPaintingController;
import contract.ButtonEvent;
import contract.LayerListPresenter;
import contract.ViewEvent;
import app.host.TaggedHolder;
import schedulers.IoScheduler;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import mainthread.MainThreadScheduler;

import io.reactivex.internal.observers.LambdaObserver;

import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * Runs one of several drawing-screen commands, chosen by {@code action}, with an integer code.
 */
public final class ProDrawingCommandConsumer implements Consumer {

    /**
     * Selects the command; any value other than 0 to 7 runs the default after-save branch.
     */
    public final int action;
    /**
     * Integer argument whose role depends on action: the request-code selector, palette menu type,
     * colour position, menu id, select mode, selection type, draft status or after-save action.
     */
    public final int code;
    /**
     * Object argument, cast per action to an Intent, DraftIntentHelper, PaletteDisposableHolder,
     * PaintToolbarHelper, DrawingDialogHelper, ButtonEvent, ProPaintingDocumentModel,
     * DialogCallback or DraftSaver.
     */
    public final Object owner;

    /**
     * Both constructors assign the same three fields and differ only in argument order, so either
     * one can build any action.
     */
    public ProDrawingCommandConsumer(Object owner, int code, int action) {
        this.action = action;
        this.owner = owner;
        this.code = code;
    }

    /**
     * Action 7 uses this code-first form to build the action 8 instance that follows a save.
     */
    public ProDrawingCommandConsumer(int code, Object owner, int action) {
        this.action = action;
        this.code = code;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (action) {
            case 0: {
                final int commandType = this.code;
                final android.content.Intent intent = (android.content.Intent) owner;
                BaseActivity activity = (BaseActivity) value;
                // Code 6101 maps to request code 6103, and every other code, including 0, maps to
                // 6104; false is passed through to the activity's own launch helper.
                int resultCode = (commandType == 6101) ? 6103 : 6104;
                activity.launchActivityForResult(intent, resultCode, false);
                return;
            }
            case 1: {
                final int paletteIndex = this.code;
                final DraftIntentHelper helper = (DraftIntentHelper) owner;
                BaseActivity activity = (BaseActivity) value;
                helper.getClass();
                // The palette index travels as the color_settings_menu_type extra.
                android.content.Intent intent = new android.content.Intent(activity, ColorSettingsActivity.class);
                intent.putExtra("color_settings_menu_type", paletteIndex);
                intent.addFlags(536870912);
                // If building the pop-over options or starting the activity throws
                // NoSuchMethodError, NoSuchFieldError, NoClassDefFoundError or any Exception, the
                // same intent goes through launchActivityForResult with the same request code
                // 6006. Other errors still propagate.
                try {
                    android.os.Bundle bundle = DraftIntentHelper.createPopOverOptions(activity).toBundle();
                    activity.startActivityForResult(intent, 6006, bundle);
                } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception ex) {
                    activity.launchActivityForResult(intent, 6006, false);
                }
                return;
            }
            case 2: {
                final PaletteDisposableHolder holder = (PaletteDisposableHolder) owner;
                final int colorPosition = this.code;
                ColorSettingsView view = (ColorSettingsView) value;
                // The callable gets the holder's model, the colour position and 1. The chain built
                // on it ends in a ColorPaletteUpdateConsumer for the view, and the observer that
                // results is added to the holder's disposables.
                PaletteDeleteCallable callable = new PaletteDeleteCallable(holder.model, colorPosition, 1);
                LambdaObserver observer
                        = new io.reactivex.internal.operators.observable.j_2(callable, 0)
                        .e(IoScheduler.INSTANCE).a(MainThreadScheduler.instance())
                        .c(new ColorPaletteUpdateConsumer(0, view));
                holder.disposables.add(observer);
                return;
            }
            case 3: {
                final int menuId = this.code;
                final PaintToolbarHelper toolbarHelper = (PaintToolbarHelper) owner;
                android.app.Activity activity = (android.app.Activity) value;
                WeakHashMap instances = PaintToolbarHelper.instances;
                toolbarHelper.getClass();
                // Menu id -2 shows a snackbar on root_view with the palm-rejection cancel message
                // and a dismiss callback bound to this helper and activity. Menu id -1 opens
                // drawing settings, and any other id does nothing.
                if (menuId == -2) {
                    com.google.android.material.snackbar.Snackbar bar = com.google.android.material.snackbar.Snackbar.make(
                            activity.findViewById(R.id.root_view),
                            activity.getString(R.string.palm_rejection_info_popup_cancel_toast_message), -1);
                    com.talriren.pen.ui.drawing.activity.propainting.common.SnackbarDismissCallback callback
                            = new com.talriren.pen.ui.drawing.activity.propainting.common.SnackbarDismissCallback(toolbarHelper, activity);
                    bar.addCallback(callback);
                    bar.show();
                } else if (menuId == -1) {
                    // For -1, a DraftIntentHelper on this activity passes the activity to a
                    // DrawingSettingsLauncher built with 1 and the presenter's canRedo result.
                    // That result is false when the helper has no presenter. ActivityAction 2 then
                    // runs on the helper's activity if one is found.
                    DraftIntentHelper intentHelper = new DraftIntentHelper((BaseActivity) activity);
                    LayerListPresenter presenter = toolbarHelper.presenter;
                    // S Pen support counts as absent when the helper has no presenter.
                    boolean canUndoAction = presenter != null && ((ProDrawingPresenter) presenter).canRedo();
                    DrawingSettingsLauncher drawingDialogHelper = new DrawingSettingsLauncher(1, canUndoAction);
                    intentHelper.getActivity().ifPresent(drawingDialogHelper);
                    ActivityAction action = new ActivityAction(toolbarHelper, 2);
                    toolbarHelper.findActivity().ifPresent(action);
                }
                return;
            }
            case 4: {
                final int selectMode = this.code;
                final DrawingDialogHelper dialogHelper = (DrawingDialogHelper) owner;
                BaseActivity activity = (BaseActivity) value;
                WeakHashMap instances = DrawingDialogHelper.instances;
                DrawingSettingsHelper settingsHelper;
                int toolMode;
                // Select mode 0 checks permission for tool mode 3 and mode 1 checks tool mode 7;
                // any other mode returns without a check.
                if (selectMode == 0) {
                    settingsHelper = dialogHelper.getSettingsHelper(activity);
                    toolMode = 3;
                } else if (selectMode == 1) {
                    settingsHelper = dialogHelper.getSettingsHelper(activity);
                    toolMode = 7;
                } else {
                    dialogHelper.getClass();
                    return;
                }
                settingsHelper.checkToolPermission(toolMode);
                return;
            }
            case 5: {
                final int selectionType = this.code;
                final ButtonEvent buttonEvent = (ButtonEvent) owner;
                ProPaintingDocumentModel document = (ProPaintingDocumentModel) value;
                // The icon ids looked up with false and with true must both be valid. Otherwise
                // nothing changes here, neither the toolbar nor the surface selection type.
                int iconResId = BrushUtilsKt.getSelectionIconRes(selectionType, false);
                int paddedIconResId = BrushUtilsKt.getSelectionIconRes(selectionType, true);
                if (BrushUtilsKt.isValidIconId(iconResId) && BrushUtilsKt.isValidIconId(paddedIconResId)) {
                    ToolbarDelegate toolbarDelegate = (ToolbarDelegate) buttonEvent;
                    // Toolbar slot 12 receives the phone and tablet icon ids. Its image is then
                    // set from getSlotIndex, but only when that id is valid and the slot's view is
                    // an ImageView.
                    LayoutSlot layoutSlot = toolbarDelegate.findToolButtonHolder(12);
                    if (layoutSlot != null) {
                        layoutSlot.indexPhone = iconResId;
                        layoutSlot.indexTablet = paddedIconResId;
                        int defaultIconId = layoutSlot.getSlotIndex();
                        if (BrushUtilsKt.isValidIconId(defaultIconId) && (layoutSlot.view instanceof android.widget.ImageView)) {
                            ((android.widget.ImageView) layoutSlot.view).setImageResource(defaultIconId);
                        }
                    }
                    ProPaintingController controller = document.session;
                    if (controller != null) {
                        com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView surfaceView = controller.paintingView;
                        if (surfaceView != null) {
                            // The selection type is applied to the painting view and stored under
                            // KEY_SELECTION_TYPE, but only when a session and its painting view
                            // both exist.
                            surfaceView.setSelectionType(selectionType);
                            int defaultValue = ViewUtils.DEFAULT_NORMAL_ZERO;
                            PreferenceStores.preferences.putInt(selectionType, "KEY_SELECTION_TYPE");
                        }
                    }
                }
                return;
            }
            case 6: {
                final int draftStatus = this.code;
                final ProPaintingDocumentModel document = (ProPaintingDocumentModel) owner;
                DraftSaver draftSaver = (DraftSaver) value;
                // The snapshot is captured before anything is logged or saved. When it is null, or
                // when the static E0 check returns false, no file is written, but the pointer flag
                // below is still cleared.
                TaggedHolder taggedHolder = document.captureSnapshot();
                draftSaver.getClass();
                PenLog.logUnconditional("com.talriren.pen.ui.drawing.activity.propainting.model.k",
                        PLog.LogCategory.IO, "Saving as draft (" + draftStatus + ")");
                if (taggedHolder != null && raltatia.jvm.internal.m_2.E0()) {
                    // The draft id is updated before any file is written. Then the draft record,
                    // the note file, the thumbnail from the snapshot's secondary bitmap and the
                    // reference image are saved in that order.
                    draftSaver.updateDraftId();
                    draftSaver.saveDraft(draftStatus, taggedHolder, false);
                    draftSaver.saveNoteFile(draftSaver.draftFilePath, taggedHolder);
                    draftSaver.saveThumbnailFile(draftSaver.draftThumbnailPath, (android.graphics.Bitmap) taggedHolder.secondary);
                    draftSaver.saveReferenceImage(false);
                    // Status 3 on a remix drawing mode also writes a post thumbnail, which is
                    // skipped when no post thumbnail path is set.
                    if (draftStatus == 3 && ViewUtils.isRemixType(draftSaver.drawingMode)) {
                        String postThumbnailPath = draftSaver.postThumbnailPath;
                        vellalor.picker3.widget.m_2.x("savePostFile ", postThumbnailPath,
                                "com.talriren.pen.ui.drawing.activity.propainting.model.k", PLog.LogCategory.COMMON);
                        if (postThumbnailPath != null) {
                            com.privivik.android.sdk.pen.document.SpenProPaintingDoc doc = (com.privivik.android.sdk.pen.document.SpenProPaintingDoc) taggedHolder.primary;
                            com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView surfaceView
                                    = (com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView) taggedHolder.extra;
                            int layerId = doc.getLayerIdByIndex(0);
                            android.graphics.Bitmap capture;
                            // The first layer must be visible while the page is captured.
                            if (doc.isLayerVisible(layerId)) {
                                capture = surfaceView.capturePage(1.0f, SpenProPaintingType.CaptureType.CAPTURE_ALL);
                            } else {
                                // A hidden first layer is made visible only for the capture and
                                // hidden again right after, so the document's layer visibility
                                // ends as it began.
                                doc.setLayerVisibility(layerId, true);
                                android.graphics.Bitmap visibleCapture = surfaceView.capturePage(1.0f, SpenProPaintingType.CaptureType.CAPTURE_ALL);
                                doc.setLayerVisibility(layerId, false);
                                capture = visibleCapture;
                            }
                            // The thumbnail is saved on a new thread, so this method returns
                            // before that file is written.
                            save.ThumbnailSaveTask task = new save.ThumbnailSaveTask(
                                    postThumbnailPath, capture, draftSaver.saveTask);
                            new Thread(task).start();
                        }
                    }
                    // Every status except 6 also saves to the gallery when that setting is on,
                    // again on a new thread. A null snapshot bitmap only logs an error.
                    if (draftStatus != 6 && ViewUtils.isSaveInGallery()) {
                        android.graphics.Bitmap bitmap = (android.graphics.Bitmap) taggedHolder.secondary;
                        if (bitmap == null) {
                            PenLog.logError("com.talriren.pen.ui.drawing.activity.propainting.model.k",
                                    PLog.LogCategory.COMMON, "capturePage returns null");
                        } else {
                            com.google.android.exoplayer2.video.DeferredActionRunnable runnable
                                    = new com.google.android.exoplayer2.video.DeferredActionRunnable(14, draftSaver, bitmap);
                            new Thread(runnable).start();
                        }
                    }
                }
                // The session's pointerActive flag is cleared on every path through this case,
                // including when nothing was saved.
                ProPaintingController controller = document.session;
                if (controller != null) {
                    controller.pointerActive.set(false);
                }
                return;
            }
            case 7: {
                final int draftStatus = this.code;
                final DialogCallback dialogCallback = (DialogCallback) owner;
                DraftSaver draftSaver = (DraftSaver) value;
                // The draft status and saver are forwarded to an action 8 instance, which runs
                // only if the presenter currently has an activity.
                java.util.Optional activity = ((ProDrawingPresenter) dialogCallback.target).getActivity();
                ProDrawingCommandConsumer consumer = new ProDrawingCommandConsumer(draftStatus, draftSaver, 8);
                activity.ifPresent(consumer);
                return;
            }
            default: {
                final int afterSaveAction = this.code;
                final DraftSaver draftSaver = (DraftSaver) owner;
                ViewEvent viewEvent = (ViewEvent) value;
                DraftItem draftItem = draftSaver.draftItem;
                // The value is the drawing activity's view event, and both its intent handler and
                // its launch data are read from that activity.
                SpenProDrawingActivity activity = (SpenProDrawingActivity) viewEvent;
                DrawingSettingsHelper settingsHelper = DrawingSettingsHelper.getInstance(activity, activity.presenter);
                DraftIntentHelper intentHelper = activity.intentHandler;
                DrawingLaunchParams launchParams = activity.drawingIntentData;
                org.slf4j.helpers.c_2.V0(settingsHelper.getActivity(), false, ViewUtils.isTabletWidth600(settingsHelper.getActivity()));
                // Every after-save action except 3, 7 and 9 shows the saved-in-draft toast first.
                // For example, 1 shows it and then goes back, 3 moves on without it, and 9 does
                // nothing at all.
                if (afterSaveAction != 3 && afterSaveAction != 7 && afterSaveAction != 9) {
                    ViewUtils.showToastFromResource(settingsHelper.getActivity(), R.string.content_saved_in_draft, 1);
                }
                // Action 1 goes back, 2 finishes the activity, 4 reopens the launch draft, 5 shows
                // the drawing message, 8 passes the activity to a FileDeleter built with 2, and 11
                // opens the canvas select dialog. Values such as 6 or 10 only show the toast.
                if (afterSaveAction == 1) {
                    settingsHelper.getActivity().onBackPressed();
                } else if (afterSaveAction == 2) {
                    settingsHelper.getActivity().finish();
                } else if (afterSaveAction == 3) {
                    // Action 3 builds a draft intent from the draft item, the brush stat, the
                    // current intent and 6, adds the remix page id, and hands it to a
                    // ProPaintingStepConsumer. A null intent ends the case quietly.
                    android.content.Intent intent
                            = intentHelper.buildDraftIntent(3, draftItem,
                            ((ProDrawingPresenter) settingsHelper.presenter).getBrushStat(),
                            settingsHelper.getActivity().getIntent(), 6);
                    if (intent == null) {
                        return;
                    }
                    intent.putExtra("REMIX_PAGE_ID", launchParams.remixPageId);
                    DrawingDialogHelper dialogHelper
                            = DrawingDialogHelper.getInstance((BaseActivity) settingsHelper.getActivity(), settingsHelper.presenter);
                    dialogHelper.getActivity().ifPresent(
                            new ProPaintingStepConsumer(dialogHelper, intent, afterSaveAction, launchParams));
                } else if (afterSaveAction == 4) {
                    // Skipped when the activity has no launch params.
                    if (launchParams != null) {
                        ((ProDrawingPresenter) settingsHelper.presenter).openDraft(launchParams.draftItem);
                    }
                } else if (afterSaveAction == 5) {
                    ((BaseActivity) settingsHelper.getActivity()).showMessage(Enums.MessageType.DRAWING);
                } else if (afterSaveAction == 7) {
                    // Action 7 follows the same route with 1 as the last argument and without the
                    // remix page extra.
                    android.content.Intent intent = intentHelper.buildDraftIntent(7, draftItem,
                            ((ProDrawingPresenter) settingsHelper.presenter).getBrushStat(),
                            settingsHelper.getActivity().getIntent(), 1);
                    if (intent == null) {
                        return;
                    }
                    DrawingDialogHelper dialogHelper
                            = DrawingDialogHelper.getInstance((BaseActivity) settingsHelper.getActivity(), settingsHelper.presenter);
                    dialogHelper.getActivity().ifPresent(
                            new ProPaintingStepConsumer(dialogHelper, intent, afterSaveAction, launchParams));
                } else if (afterSaveAction == 8) {
                    intentHelper.getActivity().ifPresent(new FileDeleter(2));
                } else if (afterSaveAction == 11) {
                    PaintToolbarHelper toolbarHelper
                            = PaintToolbarHelper.getInstance(settingsHelper.getActivity(), settingsHelper.presenter);
                    toolbarHelper.showCanvasSelectDialog(null, true);
                }
                return;
            }
        }
    }
}
