/*
 * Reacts to the Boolean result of a copy or cut of the canvas selection, which arrives through an
 * RxJava Consumer. It first hides the activity's progress dialog. On success it applies the cut or
 * copy follow-up to the painting session, refreshes the presenter's layer list and toolbar, and
 * updates the clipboard tip and the record button. On failure it shows a snackbar with a
 * cut-specific or copy-specific message. The presenter, activity, cut flag and document model are
 * fixed at construction and are the only state used.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.ClipboardPopupHelper;
import com.talriren.pen.ui.drawing.activity.propainting.view.ClipboardPopupRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.RecordButtonController;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import io.reactivex.functions.Consumer;

import app.canvas.ProPaintingController;

import app.prefs.PreferenceStores;

import contract.ViewEvent;

public final class ClipboardResultConsumer implements Consumer {
    public final ProDrawingPresenter presenter;
    /**
     * Declared as ViewEvent but cast to SpenProDrawingActivity on every use, so it must be that
     * activity or accept throws ClassCastException.
     */
    public final ViewEvent activity;
    public final boolean isCut;
    public final ProPaintingDocumentModel model;

    public ClipboardResultConsumer(ProDrawingPresenter proDrawingPresenter, SpenProDrawingActivity spenProDrawingActivity, boolean isCut, ProPaintingDocumentModel proPaintingDocumentModel) {
        this.presenter = proDrawingPresenter;
        this.activity = spenProDrawingActivity;
        this.isCut = isCut;
        this.model = proPaintingDocumentModel;
    }

    @Override
    public final void accept(Object obj) {
        Boolean result = (Boolean) obj;
        ProDrawingPresenter proDrawingPresenter = this.presenter;
        proDrawingPresenter.getClass();
        SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) this.activity;
        // The dialog is hidden before branching, so it closes on both success and failure.
        spenProDrawingActivity.showProgressDialog(false);
        // Unboxing throws NullPointerException if a null result is ever delivered.
        boolean booleanValue = result;
        if (booleanValue) {
            // A cut deletes the selected bitmap from the surface view, while a copy only resets
            // the session's gesture. Either step is skipped silently when the session, or for a
            // cut its view, is null.
            if (this.isCut) {
                ProPaintingController paintingController = this.model.session;
                if (paintingController != null) {
                    SpenProPaintingSurfaceView surfaceView = paintingController.paintingView;
                    if (surfaceView != null) {
                        surfaceView.deleteSelectedBitmap();
                    }
                }
            } else {
                ProPaintingController paintingController = this.model.session;
                if (paintingController != null) {
                    paintingController.resetGesture();
                }
            }
            proDrawingPresenter.layerPresenter.updateLayerList();
            // DispatchConsumer opcode 3 treats the pending callback as a ToolbarDelegate, changes
            // the visibility of tool button 5 and recomputes button margins. Nothing happens if
            // the Optional is empty.
            proDrawingPresenter.getPendingCallback().ifPresent(new DispatchConsumer(3));
            SpenProDrawingActivity spenProDrawingActivity2 = (SpenProDrawingActivity) this.activity;
            ClipboardPopupHelper clipboardPopupHelper = spenProDrawingActivity2.clipboardMenuHelper;
            // The tip popup is posted to the anchor view's message queue rather than shown inline.
            // It is posted only when the helper exists and the preference is unset or true.
            if (clipboardPopupHelper != null && PreferenceStores.settingPreferences.getBoolean("KEY_IS_CLIPBOARD_TIP_NEEDED", true)) {
                clipboardPopupHelper.anchorView.post(new ClipboardPopupRunnable(clipboardPopupHelper, 1));
            }
            RecordButtonController recordButtonController = spenProDrawingActivity2.timelapseController;
            if (recordButtonController != null) {
                recordButtonController.layoutRecordButton(true);
                return;
            }
            return;
        }
        int messageRes;
        if (this.isCut) {
            messageRes = R.string.drawing_cut_error_msg;
        } else {
            messageRes = R.string.drawing_copy_error_msg;
        }
        int defaultDuration = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
        DrawingViewUtils.showSnackbar(spenProDrawingActivity, spenProDrawingActivity.getString(messageRes), -1);
    }
}
