/*
 * Carries out one of four steps in the pro painting flow, chosen by stepKind. The steps are:
 * preparing a picked image for the crop screen, leaving the screen after a draft is chosen,
 * loading a draft into the canvas, and handing the current selection to a clipboard task scheduled
 * across IO and main-thread schedulers. The first two constructors fix the step. The third takes
 * stepKind from the caller and stores a presenter and view event, which is the layout that step 2
 * and the default step read. The shared fields hold different types per step, and accept casts
 * them and its argument without checks.
 */
package app.drawing.actions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import app.canvas.ProPaintingController;
import app.prefs.NetworkUtils;
import mainthread.MainThreadScheduler;
import schedulers.IoScheduler;
import app.util.Utils2;
import contract.ViewEvent;
import com.talriren.pen.common.Enums;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelTask;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingDialogHelper;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;
import com.talriren.pen.ui.drawing.activity.propainting.common.ImageChooserManager;
import com.talriren.pen.ui.drawing.activity.propainting.common.RequestResultCallback;
import com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.AutoSaver;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ClipboardResultConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingActionConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.io.File;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class ProPaintingStepConsumer implements Consumer {
    /**
     * The first two constructors set 0 and 1. The third constructor passes 2 for the draft-loading
     * step or any other value for the clipboard step.
     */
    public final int stepKind;
    /**
     * Each step reads it differently. In step 0, 6101 selects the default image path. In step 1, 7
     * selects a for-result launch. In step 2, codes 2 and 3 only put draft extras. In the default
     * step, 0 sets isBefore.
     */
    public final int requestCode;
    public final Object inputValue;
    public final Object targetValue;
    public final Object extraValue;

    public ProPaintingStepConsumer(int requestCode, Intent intent, Pair pair, AtomicReference atomicReference) {
        this.stepKind = 0;
        this.requestCode = requestCode;
        this.inputValue = intent;
        this.targetValue = pair;
        this.extraValue = atomicReference;
    }

    public ProPaintingStepConsumer(DrawingDialogHelper drawingDialogHelper, Intent intent, int requestCode, DrawingLaunchParams drawingLaunchParams) {
        this.stepKind = 1;
        this.targetValue = drawingDialogHelper;
        this.inputValue = intent;
        this.requestCode = requestCode;
        this.extraValue = drawingLaunchParams;
    }

    public ProPaintingStepConsumer(ProDrawingPresenter drawingPresenter, ViewEvent viewEvent, int requestCode, Object extraValue, int stepKind) {
        this.stepKind = stepKind;
        this.inputValue = drawingPresenter;
        this.targetValue = viewEvent;
        this.requestCode = requestCode;
        this.extraValue = extraValue;
    }

    @Override
    public final void accept(Object t) {
        // Stays null in the default step when the session, painting view or control manager is
        // missing.
        Object selectedObjectControlInfo = null;
        switch (this.stepKind) {
            case 0:
                Intent intent = (Intent) this.inputValue;
                Pair pair = (Pair) this.targetValue;
                AtomicReference intentRef = (AtomicReference) this.extraValue;
                BaseActivity activity = (BaseActivity) t;
                // For request code 6101 the path is ImageChooserManager.defaultText. Otherwise it
                // is taken from the intent's data URI, and a null intent gives a null path, which
                // ends the step with nothing set.
                String filePath = this.requestCode == 6101 ? ImageChooserManager.defaultText : intent == null ? null : raltatia.jvm.internal.m_2.S(activity, intent.getData());
                String beforeCropImagePath = Utils2.buildCachePath("/before_crop_image.jpg");
                String croppedImagePath = Utils2.buildCachePath("/after_crop_image.png");
                // If any path is null, or the save below fails, intentRef is left untouched, so
                // the caller sees no crop intent.
                if (filePath != null && beforeCropImagePath != null && croppedImagePath != null) {
                    Bitmap bitmap = Utils2.decodeRotatedBitmap(activity, filePath);
                    // The picked image is decoded and written as PNG to the before-crop path, and
                    // the crop screen receives that copy rather than the source path.
                    if (Utils2.saveBitmap(Bitmap.CompressFormat.PNG, bitmap, beforeCropImagePath)) {
                        Intent cropperIntent = new Intent(activity, PhotoDrawingImageCropActivity.class);
                        // The pair holds Integer width and height, sent as doubles, so (4, 3)
                        // becomes 4.0 and 3.0. Without a pair no ratio extras are set, yet
                        // fixed_aspect_ratio is still true.
                        if (pair != null) {
                            cropperIntent.putExtra("CROP_RATIO_WIDTH", (double) ((Integer) pair.first));
                            cropperIntent.putExtra("CROP_RATIO_HEIGHT", (double) ((Integer) pair.second));
                        }
                        cropperIntent.putExtra("image_path", beforeCropImagePath);
                        cropperIntent.putExtra("cropped_output_path", croppedImagePath);
                        cropperIntent.putExtra("fixed_aspect_ratio", true);
                        intentRef.set(cropperIntent);
                    }
                }
                return;
            case 1:
                DrawingDialogHelper dialogHelper = (DrawingDialogHelper) this.targetValue;
                Intent draftIntent = (Intent) this.inputValue;
                DrawingLaunchParams launchParams = (DrawingLaunchParams) this.extraValue;
                BaseActivity hostActivity = (BaseActivity) t;
                // When offline, an error dialog is shown whose callback holds the same helper,
                // intent, request code and params, and the activity stays open.
                if (!NetworkUtils.isNetworkConnected()) {
                    ErrorDialogFragment errorDialog = ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NETWORK_ERROR, 0, new RequestResultCallback(dialogHelper, draftIntent, this.requestCode, launchParams), null);
                    WinsetDialogFragment.showFragment(hostActivity, errorDialog);
                } else {
                    // Null launch params count as not a more-drawing launch.
                    boolean isMoreDrawing = launchParams != null && launchParams.isMoreDrawing;
                    if (isMoreDrawing) {
                        // The draft intent is returned as the result with RESULT_OK (-1) instead
                        // of being started, and the activity then finishes.
                        hostActivity.setResult(-1, draftIntent);
                    } else {
                        // For request code 7 the method returns before finish, so this activity
                        // stays open while the intent runs for result 6004. Connectivity is
                        // checked again, and if it was lost since the first check, offline mode
                        // starts with 6213 instead.
                        if (this.requestCode == 7) {
                            if (NetworkUtils.isNetworkConnected()) {
                                hostActivity.startActivityForResult(draftIntent, 6004);
                                return;
                            }
                            hostActivity.startOfflineModeWithIntent(6213, draftIntent);
                            return;
                        }
                        // Any other request code starts the intent and then finishes this
                        // activity.
                        hostActivity.startActivity(draftIntent);
                    }
                    hostActivity.finish();
                }
                return;
            case 2:
                ProDrawingPresenter presenter = (ProDrawingPresenter) this.inputValue;
                ViewEvent view = (ViewEvent) this.targetValue;
                DraftItem draftItem = (DraftItem) this.extraValue;
                ProPaintingDocumentModel documentModel = (ProPaintingDocumentModel) t;
                SpenProDrawingActivity activity2 = (SpenProDrawingActivity) view;
                // The canvas frame, the screen's main view, is deactivated and refreshed before the
                // draft is handled or the document is rebuilt.
                activity2.binding.canvasFrame.setEnabled(false);
                activity2.binding.canvasFrame.invalidate();
                // Neither branch re-enables the canvas frame here. Codes 2 and 3 only copy the
                // draft's extras onto the activity's intent and skip the document rebuild.
                if (this.requestCode == 2 || this.requestCode == 3) {
                    activity2.intentHandler.putDraftExtras(draftItem, activity2.getIntent());
                } else {
                    ProPaintingController session = documentModel.session;
                    // With no session, document creation and setup are skipped, but the image
                    // model, reference path and callbacks below still run.
                    if (session != null) {
                        // The document is created at the draft's width and height. An empty or
                        // null draft path is passed as it is. Otherwise every "jpg" and "_draft_"
                        // is replaced, so /x/a_draft_1.jpg becomes /x/a_paint_1.spp.
                        session.createDocument(documentModel.context, draftItem.getWidth(), draftItem.getHeight(), TextUtils.isEmpty(draftItem.getDraftPath()) ? draftItem.getDraftPath() : draftItem.getDraftPath().replace("jpg", "spp").replace("_draft_", "_paint_"));
                        session.registerListeners();
                        session.setPendingState(false);
                        session.setFitContent();
                    }
                    presenter.getImageModel().ifPresent(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(draftItem, 16));
                    // Reference image path: draft file name with "_draft_" turned into "reference_", "drawing" and "remix" removed
                    String referencePath = null;
                    String draftPath = draftItem.getDraftPath();
                    // A null draft path leaves referencePath null, which skips
                    // ProDrawingActionConsumer below.
                    if (draftPath != null) {
                        File draftFile = new File(draftPath);
                        String referenceName = raltatia.text.q_2.h1(draftFile.getName(), "_draft_", "reference_");
                        String directoryPrefix = "";
                        String trimmedName = raltatia.text.q_2.h1(raltatia.text.q_2.h1(referenceName, "drawing", ""), "remix", "");
                        String parent = draftFile.getParent();
                        // directoryPrefix stays empty when the file has no parent or the joined
                        // value is null, so the reference path is then just the trimmed name.
                        if (parent != null) {
                            String parentWithSeparator = android.support.v4.media.a_2.i(parent, File.separator);
                            if (parentWithSeparator != null) {
                                directoryPrefix = parentWithSeparator;
                            }
                        }
                        referencePath = directoryPrefix.concat(trimmedName);
                    }
                    // The reference path is applied only when present; the pending callback and
                    // tool panel are then handled only if the presenter provides them.
                    Optional.ofNullable(referencePath).ifPresent(new ProDrawingActionConsumer(5, activity2, presenter));
                    presenter.getPendingCallback().ifPresent(new AutoSaver(1, documentModel));
                    presenter.getToolPanel().ifPresent(new DrawingEventConsumer(presenter, 24));
                }
                return;
            default:
                ProDrawingPresenter presenter2 = (ProDrawingPresenter) this.inputValue;
                ViewEvent view2 = (ViewEvent) this.targetValue;
                ProPaintingDocumentModel documentModel2 = (ProPaintingDocumentModel) this.extraValue;
                ClipboardModel clipboardModel = (ClipboardModel) t;
                SpenProDrawingActivity activity3 = (SpenProDrawingActivity) view2;
                // The progress dialog is shown before the selection is read and the task is handed
                // off.
                activity3.showProgressDialog(true);
                boolean isBefore = this.requestCode == 0;
                // The selected bitmap and control info are read from the painting view here,
                // before the task is scheduled. A missing session or view gives null for both, and
                // the task is still built with them.
                Bitmap selectedObjectBitmap = documentModel2.session != null && documentModel2.session.paintingView != null ? documentModel2.session.paintingView.getSelectedBitmap() : null;
                if (documentModel2.session != null && documentModel2.session.paintingView != null && documentModel2.session.paintingView.getControlManager() != null) {
                    selectedObjectControlInfo = documentModel2.session.paintingView.getControlManager().getControlInfo();
                }
                BrushModelTask clipboardTask = new BrushModelTask(clipboardModel, selectedObjectBitmap, selectedObjectControlInfo, 3);
                // The clipboard task is combined with the IO and main-thread schedulers.
                // ClipboardResultConsumer receives the presenter, activity, isBefore flag and
                // document model.
                new io.reactivex.internal.operators.observable.j_2(clipboardTask, 0).e(IoScheduler.io).a(MainThreadScheduler.get()).c(new ClipboardResultConsumer(presenter2, activity3, isBefore, documentModel2));
                return;
        }
    }
}
