/*
 * Handles two unrelated jobs, chosen by the mode field: as an RxJava Consumer it decides what the
 * drawing screen opens with at launch (any mode but 1, context a SpenProDrawingActivity) or, in
 * mode 1, passes a list of items to the brush model through a BrushLibraryController. As an
 * ObservableOnSubscribe it runs the restore prompt for an auto-saved draft, with context an
 * AutoSaveController. The real type of context must match the path taken, or the casts throw
 * ClassCastException. The meaning of flag depends on the path: photo drawing already started, a
 * value passed on with brush items, or skip the draft prompt.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.text.TextUtils;

import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.dialog.DraftSaveDialogFragment;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;
import com.talriren.pen.ui.drawing.activity.propainting.common.ImageChooserManager;
import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ImageImportMapper;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bumptech.glide.Glide;

import app.brush.db.BrushInfoCallback;
import app.callback.ImageTarget;
import mainthread.MainThreadScheduler;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import schedulers.IoScheduler;

import java.util.ArrayList;

import androidx.fragment.app.FragmentActivity;

public final class ActionConsumer implements io.reactivex.functions.Consumer, BrushInfoCallback, ObservableOnSubscribe {

    /**
     * 1 selects the brush list path in accept; any other value selects launch handling there.
     */
    public final int mode;
    public final Object context;
    public final boolean flag;
    public ActionConsumer(int mode, Object context, boolean flag) {
        this.mode = mode;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void accept(Object data) {
        if (mode != 1) {
            SpenProDrawingActivity activity = (SpenProDrawingActivity) context;
            boolean startedPhotoDraw = flag;
            Boolean drawingStartedWithIntent = (Boolean) data;
            // data is unboxed here, so a null emission throws NullPointerException; launch
            // handling stops when drawing already started from an intent or photo drawing is under
            // way.
            if (drawingStartedWithIntent || startedPhotoDraw) return;

            // A draft from the launch data takes priority over every other start option: it is
            // opened and nothing else runs.
            DraftItem draft = activity.drawingIntentData.draftItem;
            if (null != draft) {
                activity.presenter.openDraft(draft);
                return;
            }

            // Photo drawing needs an image: a cropped path or a source URI is imported directly,
            // and without either the image chooser opens in photo drawing mode.
            if (activity.drawingIntentData.startPhotoDrawing) {
                if (!TextUtils.isEmpty(activity.drawingIntentData.croppedOutputPath)
                        || activity.drawingIntentData.sourceUri != null) {
                    if (null != activity.presenter &&
                            null != activity.drawingIntentData) {
                        org.slf4j.helpers.c_2.U0(activity, true);
                        // After the palette popup, the import runs off the main thread: the
                        // history model is mapped through ImageImportMapper, an absent model
                        // becomes an empty Observable, and the result arrives on the main thread
                        // at QuickSettingsCallback with 11.
                        activity.showColorPalettePopup();

                        ((Observable) activity.presenter.getHistoryModel()
                            .map(new ImageImportMapper(activity.drawingIntentData.croppedOutputPath, activity.drawingIntentData.sourceUri))
                            .orElse(io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE))
                            .subscribeOn(IoScheduler.io)
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(new QuickSettingsCallback(activity, 11));
                    }
                } else {
                    ImageChooserManager.pool.from(activity).showImageChooser(ImageChooserDialogFragment.DIALOG_MODE.PHOTO_DRAWING);
                }
            } else if (activity.drawingIntentData.needShowCanvasSelectDialog) {
                // The canvas select dialog opens with no preset value.
                PaintToolbarHelper.getInstance(activity, activity.presenter).
                        showCanvasSelectDialog(null, false);
            } else if (ViewUtils.isRemixType(activity.drawingIntentData.drawingMode)) {
                // The remix's original artwork id goes to the draft saver, whose remix copy needs it.
                activity.presenter.updateReferenceImage(activity.drawingIntentData.remixPageId);
                // A remix with a non-empty local original page path loads that file as an image
                // layer; otherwise the artwork is downloaded from the launch params' URL.
                if (activity.drawingIntentData.originalPagePath != null &&
                        !activity.drawingIntentData.originalPagePath.isEmpty()) {
                    activity.pictureDelegate.c();
                    activity.presenter.loadImageLayer(activity.drawingIntentData.originalPagePath);
                } else {
                    vellalor.fragment.app.g_2 delegate = activity.pictureDelegate;
                    String remixPageId = activity.drawingIntentData.remixPageId;
                    // The download starts while holding the delegate's lock, and only when a remix
                    // page id exists; the id is handed to the ImageTarget with the delegate.
                    synchronized (delegate) {
                        if (remixPageId != null) {
                            org.slf4j.helpers.c_2.V0(delegate.a(), true, ViewUtils.isTabletWidth600(delegate.a()));
                            Glide.with(PenUpApp.instance.getApplicationContext()).downloadOnly()
                                    .load(((DrawingLaunchParams) delegate.c).artworkItem.getUrl())
                                    .into(new ImageTarget(delegate, remixPageId, 4));
                        }
                    }
                }
            } else {
                // Every other launch case only opens the color palette popup.
                activity.showColorPalettePopup();
            }
        } else {
            // Mode 1 expects data to be an ArrayList; the items and flag go to CallbackDispatcher
            // with 4 once the brush list loads.
            BrushLibraryController controller = (BrushLibraryController) context;
            ArrayList items = (ArrayList) data;
            BrushModelUtil.getInstance().loadBrushListAsync()
                    .save(new com.google.android.exoplayer2.trackselection.CallbackDispatcher(controller, items, flag, 4));
        }
    }

    @Override
    public void subscribe(ObservableEmitter subscriber) {
        AutoSaveController controller = (AutoSaveController) context;
        // With flag set, no prompt is shown and false is emitted at once.
        if (flag) {
            subscriber.onNext(false);
            return;
        }

        // The latest auto-saved draft is kept on the controller so the dialog and later code share
        // it; a leftover temp file or no draft also emits false.
        controller.draft = ViewUtils.getLatestAutoSavedDraft();
        if (ViewUtils.hasTempFile() || controller.draft == null) {
            subscriber.onNext(false);
            return;
        }

        vellalor.preference.KindListener listener = new vellalor.preference.KindListener(controller, 0);
        DraftSaveDialogFragment dialog = new DraftSaveDialogFragment();
        dialog.listener = listener;
        dialog.draft = controller.draft;
        dialog.verifyMode = true;

        // Nothing is emitted on this path: the dialog is shown and the emitter is stored on the
        // controller for a later emission.
        controller.dialog = dialog;
        WinsetDialogFragment.showFragment((FragmentActivity) controller.getActivity(), controller.dialog);
        controller.emitter = subscriber;
    }
}
