/*
 * Runs one of many small callbacks chosen by a mode number, treating the two constructor arguments
 * as captured context and the accepted value as the object to act on. The branches touch comment
 * lists, file copies, brush library items, colour palettes, drawing tools, timelapse recording,
 * draft saving and the onboarding agreement screen. Modes 5 and 12 build a new DispatchConsumer
 * (modes 10 and 15) and hand it to an optional presenter model, so one callback can chain into
 * another. Branches share state only through what they are given, such as atomic flags, lists and
 * maps, and through static holders such as PreferenceStores and SaveModelHolder.
 */
package com.talriren.pen.controller;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;

import mainthread.MainThreadScheduler;
import app.brush.db.BrushSource;
import app.brush.db.BrushWriter;
import app.sync.TypedHolder;
import app.canvas.ProPaintingController;
import app.canvas.HoverExitHandler;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.ReplyItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelCallback;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushResultForwarder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteTask;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorPaletteUpdateConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteDisposableHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteEditPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteChipsFragment;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import app.drawing.export.ImageLoaderThread;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ToolbarDelegate;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;
import com.talriren.pen.ui.setup.AgreementViewUpdater;
import com.talriren.pen.ui.setup.OnboardingAgreementFragment;

import app.host.TaggedHolder;
import contract.ViewEvent;

import io.reactivex.internal.observers.LambdaObserver;

import contract.ColorSettingsView;
import contract.PaletteView;
import schedulers.IoScheduler;
import app.brush.actions.BrushCallback;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Instances never change after construction, and the runtime types of arg1, arg2 and the accepted
 * value must match the casts of the branch that mode selects, or accept throws ClassCastException;
 * any mode outside 0 to 16 runs the onboarding branch.
 */
public final class DispatchConsumer implements Consumer {
    public final Object arg1;
    public final Object arg2;
    public final int mode;

    public DispatchConsumer(int mode, Object arg1, Object arg2) {
        this.mode = mode;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        int currentMode = this.mode;
        Object first = this.arg1;
        Object second = this.arg2;
        // Each branch reuses state in its own way: it is passed as 0 in mode 4, is a 0/1 flag in
        // modes 9 and 15, and holds a toolbar button index in mode 16.
        int state = 0;
        switch (currentMode) {
            // Appends a comment and then its known replies to items, caching replies per comment
            // id in the request's replyMap. Example: a comment with replyCount 3 and no cache
            // entry yields comment, first reply, null; with a cached list of 3 replies it yields
            // the comment and those 3, with no null.
            case 0:
                CommentListRequest commentListRequest = (CommentListRequest) first;
                ArrayList items = (ArrayList) second;
                CommentItem commentItem = (CommentItem) value;
                items.add(commentItem);
                ReplyItem firstReply = commentItem.getFirstReply();
                if (firstReply != null) {
                    HashMap replyMap = commentListRequest.replyMap;
                    ArrayList cachedReplies = (ArrayList) replyMap.get(commentItem.getId());
                    // The first time a comment is seen, only its first reply is cached and listed.
                    if (cachedReplies == null) {
                        ArrayList replies = new ArrayList<>();
                        replies.add(firstReply);
                        replyMap.put(commentItem.getId(), replies);
                        items.add(firstReply);
                        if (commentItem.getReplyCount() <= 1) {
                            return;
                        }
                    } else {
                        items.addAll(cachedReplies);
                        // The null marker is added only when the comment claims more replies than
                        // are listed.
                        if (commentItem.getReplyCount() <= cachedReplies.size()) {
                            return;
                        }
                    }
                    // a null entry stands for replies that are not loaded yet
                    items.add(null);
                }
                return;
            case 1:
                // Copies one file into targetRoot, keeping its path relative to sourceRoot and
                // overwriting any existing file. Example: sourceRoot /a, file /a/b/c.png,
                // targetRoot /t gives /t/b/c.png.
                Path targetRoot = (Path) first;
                Path sourceRoot = (Path) second;
                Path sourceFile = (Path) value;
                try {
                    Files.copy(sourceFile, targetRoot.resolve(sourceRoot.relativize(sourceFile)), StandardCopyOption.REPLACE_EXISTING);
                    return;
                } catch (IOException e) {
                    PenLog.logError("t2.d", PLog.LogCategory.COMMON, "Files.copy() failed");
                    return;
                }
            case 2:
                BrushModelUtil brushLibraryModel = (BrushModelUtil) first;
                SpenSettingBrushInfo spenSettingBrushInfo = (SpenSettingBrushInfo) second;
                BrushItem brushLibraryItem = (BrushItem) value;
                // Colour, opacity, size and secondary colour are copied both onto the item's own
                // fields and onto its brushInfo; opacity and size are narrowed to int for the item
                // fields.
                brushLibraryItem.color = spenSettingBrushInfo.color;
                brushLibraryItem.colorAlphaLevel = (int) spenSettingBrushInfo.colorAlphaLevel;
                brushLibraryItem.sizeLevel = (int) spenSettingBrushInfo.sizeLevel;
                brushLibraryItem.secondaryColor = spenSettingBrushInfo.secondaryColor;
                SpenSettingBrushInfo itemBrushInfo = brushLibraryItem.brushInfo;
                itemBrushInfo.color = spenSettingBrushInfo.color;
                itemBrushInfo.sizeLevel = spenSettingBrushInfo.sizeLevel;
                itemBrushInfo.colorAlphaLevel = spenSettingBrushInfo.colorAlphaLevel;
                itemBrushInfo.secondaryColor = spenSettingBrushInfo.secondaryColor;
                // The insert is started by subscribing here and is not awaited before the previews
                // below are written.
                brushLibraryModel.database.insertBrush(brushLibraryItem).subscribe(new LambdaObserver<>(raltatia.jvm.internal.n_2.l, raltatia.jvm.internal.n_2.m, raltatia.jvm.internal.n_2.k, raltatia.jvm.internal.n_2.l));
                // Previews are written only when both stored sizes are positive; the default of 0
                // skips them, and the large preview is only tried after the normal one.
                int previewWidth = PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_PREVIEW_WIDTH", 0);
                int previewHeight = PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_PREVIEW_HEIGHT", 0);
                if (previewWidth > 0 && previewHeight > 0) {
                    String previewPath = brushLibraryItem.previewPath;
                    // The preview is drawn into a new blank ARGB_8888 bitmap of the stored size.
                    BrushModelUtil.savePreview(Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888), brushLibraryItem, previewPath).c(new BrushModelCallback(brushLibraryModel, 6));
                    int largePreviewWidth = PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_LARGE_PREVIEW_WIDTH", 0);
                    int largePreviewHeight = PreferenceStores.preferences.getInt("KEY_BRUSH_LIBRARY_LARGE_PREVIEW_HEIGHT", 0);
                    if (largePreviewWidth > 0 && largePreviewHeight > 0) {
                        // The large preview goes next to the normal one: ".../brush/preview.png"
                        // gives ".../brush/large_preview.png", and a path without "/" gives just
                        // "large_preview.png" because lastIndexOf returns -1.
                        BrushModelUtil.savePreview(Bitmap.createBitmap(largePreviewWidth, largePreviewHeight, Bitmap.Config.ARGB_8888), brushLibraryItem, previewPath.substring(0, previewPath.lastIndexOf("/") + 1) + "large_preview.png").c(new BrushModelCallback(brushLibraryModel, 7));
                    }
                }
                return;
            case 3:
                PaletteEditPresenter.onDuplicatePaletteList((PaletteEditPresenter) first, (ArrayList) second, (PaletteView) value);
                return;
            case 4:
                // Builds a ColorPaletteTask over the holder's model and the list, gives the chain
                // the I/O and main-thread schedulers, ends it in a ColorPaletteUpdateConsumer for
                // the fragment, and keeps the resulting disposable in the holder's disposables.
                PaletteDisposableHolder paletteDisposableHolder = (PaletteDisposableHolder) first;
                ArrayList arrayList = (ArrayList) second;
                ColorPaletteChipsFragment colorPaletteFragment2 = (ColorPaletteChipsFragment) ((ColorSettingsView) value);
                org.slf4j.helpers.c_2.U0(colorPaletteFragment2.requireActivity(), true);
                ColorPaletteModel colorPaletteModel = paletteDisposableHolder.model;
                paletteDisposableHolder.disposables.add(new io.reactivex.internal.operators.observable.j_2(new ColorPaletteTask(colorPaletteModel, arrayList, 2), state).e(IoScheduler.scheduler).a(MainThreadScheduler.get()).c(new ColorPaletteUpdateConsumer(1, colorPaletteFragment2)));
                return;
            case 5:
                ((ProDrawingPresenter) first).getHistoryModel().ifPresent(new DispatchConsumer(10, (SpenSettingFillColorInfo) second, (ViewEvent) value));
                return;
            case 6:
                ((ProPaintingDocumentModel) value).setBrushInfo((SpenSettingBrushInfo) first, BrushUtilsKt.toBrushMode((ProDrawingConstants$TOOL_TYPE) second));
                return;
            case 7:
                // Leaves selection or transform mode, reports through exitedFlag whether one was
                // left, and then reselects the session's current tool in the activity.
                AtomicBoolean exitedFlag = (AtomicBoolean) first;
                ViewEvent drawingActivityHost = (ViewEvent) second;
                ProPaintingDocumentModel modeModel = (ProPaintingDocumentModel) value;
                boolean exitedMode = false;
                // Selection mode is checked first, so when both modes report active only the
                // selection exit runs.
                if (modeModel.isSelectionMode()) {
                    ProPaintingController selectionController = modeModel.session;
                    if (selectionController != null) {
                        selectionController.resetGesture();
                        selectionController.applyCurrentTool();
                    }
                    exitedMode = true;
                } else if (modeModel.isTransformActive()) {
                    ProPaintingController transformController = modeModel.session;
                    if (transformController != null) {
                        // For transform, drawing is switched off and the gesture reset before the
                        // current layer's history is saved.
                        transformController.drawingActive = false;
                        transformController.resetGesture();
                        transformController.saveCurrentLayerHistory();
                    }
                    exitedMode = true;
                }
                exitedFlag.set(exitedMode);
                ProPaintingController toolController = modeModel.session;
                ((SpenProDrawingActivity) drawingActivityHost).selectToolType(toolController == null ? ProDrawingConstants$TOOL_TYPE.BRUSH : toolController.currentTool);
                return;
            case 8:
                // Chooses the brush info for a tool and returns it through atomicReference,
                // because a Consumer cannot return a value.
                ProDrawingConstants$TOOL_TYPE toolType = (ProDrawingConstants$TOOL_TYPE) first;
                AtomicReference atomicReference = (AtomicReference) second;
                ProPaintingDocumentModel proPaintingDocumentModel = (ProPaintingDocumentModel) value;
                SpenSettingBrushType.BrushMode brushMode = BrushUtilsKt.toBrushMode(toolType);
                ProPaintingController drawingController = proPaintingDocumentModel.session;
                SpenSettingBrushInfo brushInfo;
                // Without a session or painting view the result is always a new black brush info,
                // whatever the tool.
                if (drawingController != null && drawingController.paintingView != null) {
                    if (brushMode != SpenSettingBrushType.BrushMode.BRUSH_MODE_STROKE) {
                        // Smudge and eraser get white info with size and opacity read from
                        // preferences, defaulting to 20 and 100; for example an eraser with
                        // nothing stored gets size 20, opacity 100.
                        if (brushMode == SpenSettingBrushType.BrushMode.BRUSH_MODE_SMUDGE) {
                            brushInfo = BrushUtilsKt.createWhiteBrushInfo();
                            brushInfo.sizeLevel = PreferenceStores.brushInfo.getInt("SMUDGE_BRUSH_SIZE", 20);
                            brushInfo.colorAlphaLevel = PreferenceStores.brushInfo.getInt("SMUDGE_BRUSH_OPACITY", 100);
                        } else if (brushMode != SpenSettingBrushType.BrushMode.BRUSH_MODE_ERASER) {
                            brushInfo = BrushUtilsKt.createBlackBrushInfo();
                        } else {
                            brushInfo = BrushUtilsKt.createWhiteBrushInfo();
                            brushInfo.sizeLevel = PreferenceStores.brushInfo.getInt("ERASER_BRUSH_SIZE", 20);
                            brushInfo.colorAlphaLevel = PreferenceStores.brushInfo.getInt("ERASER_BRUSH_OPACITY", 100);
                        }
                    } else {
                        // Stroke mode reuses the controller's current brush info, falling back to
                        // black when it has none.
                        brushInfo = drawingController.brushInfo;
                        if (brushInfo == null) {
                            brushInfo = BrushUtilsKt.createBlackBrushInfo();
                        }
                    }
                } else {
                    brushInfo = BrushUtilsKt.createBlackBrushInfo();
                }
                atomicReference.set(brushInfo);
                return;
            case 9:
                ProDrawingPresenter proDrawingPresenter = (ProDrawingPresenter) first;
                MotionEvent motionEvent = (MotionEvent) second;
                ProPaintingDocumentModel proPaintingDocumentModel2 = (ProPaintingDocumentModel) value;
                // While the eyedropper is active, the tool type of the first pointer is stored as
                // the model's toolMode.
                if (proPaintingDocumentModel2.isEyedropperActive()) {
                    proPaintingDocumentModel2.toolMode = motionEvent.getToolType(0);
                }
                ProPaintingController touchController = proPaintingDocumentModel2.session;
                if (touchController != null) {
                    ProDrawingConstants$TOOL_TYPE currentTool = touchController.currentTool;
                    if (currentTool == ProDrawingConstants$TOOL_TYPE.ERASER || currentTool == ProDrawingConstants$TOOL_TYPE.BRUSH || currentTool == ProDrawingConstants$TOOL_TYPE.SMUDGE) {
                        state = 1;
                    }
                }
                // The load observer is disposed only for eraser, brush or smudge, when one exists
                // and DispatchFunction(25) maps the pending callback to true; an absent callback
                // counts as false.
                if (state != 0 && proDrawingPresenter.loadObserver != null && ((Boolean) proDrawingPresenter.getPendingCallback().map(new com.privivik.android.sdk.scs.ai.asr.DispatchFunction(25)).orElse(Boolean.FALSE)).booleanValue()) {
                    proDrawingPresenter.loadObserver.dispose();
                    return;
                }
                return;
            case 10:
                SpenSettingFillColorInfo spenSettingFillColorInfo = (SpenSettingFillColorInfo) first;
                ViewEvent fillHost = (ViewEvent) second;
                ProPaintingDocumentModel fillModel = (ProPaintingDocumentModel) value;
                ProPaintingController drawingController2 = fillModel.session;
                // The tolerance is stored and the fill info applied only when a painting view
                // exists, but the FILL tool is selected in every case.
                if (drawingController2 != null && drawingController2.paintingView != null) {
                    // putInt takes the value first and the key second here.
                    PreferenceStores.brushInfo.putInt(spenSettingFillColorInfo.floodFillTolerance, "FILL_TOLERANCE_RANGE");
                    drawingController2.paintingView.setFillColorInfo(spenSettingFillColorInfo);
                }
                ((SpenProDrawingActivity) fillHost).selectToolType(ProDrawingConstants$TOOL_TYPE.FILL);
                return;
            case 11:
                String moviePath = (String) first;
                String endMoviePath = (String) second;
                // Points the shared timelapse recorder at the new movie file (second is its "_end"
                // file), keeping the previous path and file.
                ImageLoaderThread recorder = SaveModelHolder.sessionManager;
                if (recorder != null) {
                    recorder.endPath = endMoviePath;
                    recorder.previousPath = recorder.canonicalPath;
                    recorder.previousFile = recorder.file;
                    try {
                        // file is assigned before the canonical path is read. If that read
                        // throws, file is the new one while canonicalPath keeps the old path.
                        recorder.canonicalPath = (recorder.file = new File(moviePath)).getCanonicalPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After the paths change, pending bitmaps are cleared and buffers and state
                    // reset before the worker thread is interrupted or started.
                    recorder.pendingBitmaps.clear();
                    recorder.initBuffers();
                    recorder.resetState();
                    Thread workerThread = recorder.thread;
                    if (workerThread.isInterrupted()) {
                        workerThread.interrupt();
                    } else {
                        workerThread.start();
                    }
                }
                return;
            case 12:
                ((ProDrawingPresenter) first).getImageModel().ifPresent(new DispatchConsumer(15, (BrushSource) second, (ProPaintingDocumentModel) value));
                return;
            case 13:
                // Auto-saves the drawing as a draft and marks atomicBoolean, but only when
                // isBusy() and the static check both return true; otherwise it just logs both
                // values.
                ProPaintingDocumentModel proPaintingDocumentModel3 = (ProPaintingDocumentModel) first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) second;
                DraftSaver draftSaver = (DraftSaver) value;
                if (proPaintingDocumentModel3.isBusy() && raltatia.jvm.internal.m_2.E0()) {
                    PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.presenter.e0", PLog.LogCategory.COMMON, "[Draft] AUTO SAVE");
                    TaggedHolder snapshot = proPaintingDocumentModel3.captureSnapshot();
                    if (snapshot != null) {
                        draftSaver.updateDraftId();
                        String draftName = draftSaver.draftId;
                        // The draft id gets an "auto_save_" prefix unless it already contains one:
                        // "d42" becomes "auto_save_d42", "auto_save_d42" stays, and a null id
                        // becomes "auto_save_null" by string concatenation.
                        draftSaver.autoSaveId = (draftName == null || !draftName.contains("auto_save_")) ? "auto_save_" + draftSaver.draftId : draftSaver.draftId;
                        draftSaver.saveDraft(9, snapshot, true);
                        draftSaver.saveNoteFile(draftSaver.draftFilePath, snapshot);
                        // The snapshot's secondary value is the bitmap used as the thumbnail.
                        draftSaver.saveThumbnailFile(draftSaver.draftThumbnailPath, (Bitmap) snapshot.secondary);
                        draftSaver.saveReferenceImage(true);
                    }
                    // The tool is set active and the flag set even when no snapshot could be
                    // captured.
                    ProPaintingController drawingController3 = proPaintingDocumentModel3.session;
                    if (drawingController3 != null) {
                        drawingController3.toolActive.set(true);
                    }
                    atomicBoolean.set(true);
                    return;
                }
                PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.presenter.e0", PLog.LogCategory.COMMON, "[Draft] AUTO SAVE (Skip), " + proPaintingDocumentModel3.isBusy() + ", " + raltatia.jvm.internal.m_2.E0());
                return;
            case 14:
                String overlayPath = (String) first;
                // decodeFile returns null for a file it cannot decode, and that null is still
                // given to the reference view and the draft saver.
                Bitmap overlayBitmap = BitmapFactory.decodeFile(overlayPath);
                boolean hasOverlay = overlayBitmap != null;
                SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) ((ViewEvent) second);
                spenProDrawingActivity.binding.drawingReference.setBitmap(overlayBitmap);
                // 0 is View.VISIBLE. The overlay is shown, and the tool pickers refreshed, only when
                // a bitmap was decoded and the view is not already visible.
                if (hasOverlay && spenProDrawingActivity.binding.drawingReference.getVisibility() != 0) {
                    spenProDrawingActivity.binding.drawingReference.showReference();
                    spenProDrawingActivity.updateToolsPickerState();
                }
                DraftSaver draftSaver2 = (DraftSaver) value;
                draftSaver2.referenceBitmap = overlayBitmap;
                // referencePath is updated unless the path is null while a bitmap was decoded.
                if (overlayPath != null || overlayBitmap == null) {
                    draftSaver2.referencePath = overlayPath;
                    return;
                }
                return;
            case 15:
                BrushSource brushSource = (BrushSource) first;
                ProPaintingDocumentModel proPaintingDocumentModel4 = (ProPaintingDocumentModel) second;
                DraftSaver draftSaver3 = (DraftSaver) value;
                // A drawing opened from an auto-saved draft answers TRUE at once, without writing.
                if (draftSaver3.isAutoSaved()) {
                    ((TypedHolder) brushSource).acceptValue(Boolean.TRUE);
                    return;
                }
                // saveCompleted decides whether a save needs pending changes: when false, the
                // session is always saved through HoverExitHandler.
                boolean requireChanges = draftSaver3.saveCompleted;
                ProPaintingController drawingController4 = proPaintingDocumentModel4.session;
                // Without a session the write uses BrushCallback(2); every path forwards its
                // result to brushSource through BrushResultForwarder(10).
                if (drawingController4 == null) {
                    new BrushWriter(new BrushCallback(2)).save(new BrushResultForwarder(10, brushSource));
                    return;
                }
                if (requireChanges) {
                    // When saveCompleted is true, the session is saved only if a pointer is active
                    // and its document is undoable; for example an inactive pointer falls through
                    // to BrushCallback(8).
                    if (drawingController4.pointerActive.get() && drawingController4.doc != null && drawingController4.doc.isUndoable()) {
                        state = 1;
                    }
                } else {
                    state = 1;
                }
                if (state == 0) {
                    new BrushWriter(new BrushCallback(8)).save(new BrushResultForwarder(10, brushSource));
                    return;
                } else {
                    new BrushWriter(new HoverExitHandler(drawingController4, 3)).save(new BrushResultForwarder(10, brushSource));
                    return;
                }
            case 16:
                SpenProDrawingActivity spenProDrawingActivity2 = (SpenProDrawingActivity) first;
                // Updates one toolbar button: it is marked selected only when this tool item
                // equals the selected tool.
                ProDrawingConstants$TOOL_TYPE selectedTool = (ProDrawingConstants$TOOL_TYPE) second;
                ProDrawingConstants$TOOL_TYPE toolItem = (ProDrawingConstants$TOOL_TYPE) value;
                ToolbarDelegate drawingToolbar = spenProDrawingActivity2.toolbarDelegate;
                boolean isSelected = toolItem == selectedTool;
                // index of the brush and of every tool not listed below
                state = 8;
                // Example: SMUDGE maps to button 9, TRANSFORM to 13, and BRUSH or any unlisted
                // tool stays at 8.
                switch (toolItem) {
                    case SMUDGE:
                        state = 9;
                        break;
                    case ERASER:
                        state = 10;
                        break;
                    case FILL:
                        state = 11;
                        break;
                    case SELECTION:
                        state = 12;
                        break;
                    case TRANSFORM:
                        state = 13;
                        break;
                }
                drawingToolbar.setToolButtonSelected(state, isSelected);
                return;
            default:
                // Shows the minor-age text and sets the container's visibility from the bundle; a
                // missing key reads as 0, which is View.VISIBLE.
                OnboardingAgreementFragment onboardingAgreementFragment = (OnboardingAgreementFragment) first;
                Bundle bundle = (Bundle) second;
                AgreementViewUpdater agreementViewUpdater = (AgreementViewUpdater) value;
                agreementViewUpdater.showMinorAgeText(onboardingAgreementFragment.minorAge);
                agreementViewUpdater.binding.container.setVisibility(bundle.getInt("KEY_LAYOUT_VISIBILITY"));
                return;
        }
    }
}
