/*
 * Counts down in one-second ticks for three owners, chosen by mode: 0 the basic painting auto save
 * activity, 1 an AutoSaveController, and 2 a RecordButtonController. Each tick copies the
 * remaining time into the owner's field, and mode 2 also refreshes the shown record time label. On
 * finish, mode 0 retries soon, saves a draft or skips, and then restarts the owner's timer. Mode 1
 * subscribes to the presenter's callback observable, and mode 2 does nothing. The target is kept
 * as Object and cast in each branch, so the mode must match its type.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingCallbackHandler;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.AutoSaveController;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.RecordButtonController;

import app.databinding.ItemBaseBinding;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import app.prefs.PenLog;
import raltatia.jvm.internal.AppUtils;
import app.util.Utils2;

public final class DraftCountDownTimer extends CountDownTimer {
    public final int mode;
    public final Object target;

    /**
     * Fixes mode 2, so this constructor serves only a record button countdown of j7 ms.
     */
    public DraftCountDownTimer(long j7, RecordButtonController recordButtonController) {
        super(j7, 1000L);
        this.mode = 2;
        this.target = recordButtonController;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        int i = this.mode;
        boolean z7 = true;
        Object obj = this.target;
        switch (i) {
            case 0:
                SpenBasicPaintingBaseAutoSaveActivity spenBasicPaintingBaseAutoSaveActivity = (SpenBasicPaintingBaseAutoSaveActivity) obj;
                // While a brush is working or has started, no save happens and the next attempt is
                // set for 60 seconds.
                if (!spenBasicPaintingBaseAutoSaveActivity.brushWorking && !spenBasicPaintingBaseAutoSaveActivity.brushStarted) {
                    z7 = false;
                }
                if (z7) {
                    PenLog.logInfo("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity", PLog.LogCategory.COMMON, "[Draft] AUTO SAVE (Retry)");
                    spenBasicPaintingBaseAutoSaveActivity.autoSaveIntervalSeconds = 60;
                } else {
                    // A save needs redoApplied set and enough internal storage; otherwise only the
                    // two conditions are logged. In both cases the next interval is 300 seconds.
                    if (spenBasicPaintingBaseAutoSaveActivity.redoApplied && AppUtils.hasEnoughInternalStorage()) {
                        PenLog.logInfo("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity", PLog.LogCategory.COMMON, "[Draft] AUTO SAVE");
                        org.slf4j.helpers.c_2.V0(spenBasicPaintingBaseAutoSaveActivity, true, DrawingViewUtils.isTabletWidth600(spenBasicPaintingBaseAutoSaveActivity));
                        spenBasicPaintingBaseAutoSaveActivity.penSettingChanged = true;
                        spenBasicPaintingBaseAutoSaveActivity.prepareSaveState();
                        String draftFileName = spenBasicPaintingBaseAutoSaveActivity.getDraftBaseName();
                        // The prefix is added only when the name lacks it, so repeated auto saves
                        // do not stack it. For example, sketch becomes auto_save_sketch, while
                        // auto_save_sketch is kept.
                        spenBasicPaintingBaseAutoSaveActivity.autoSavePath = draftFileName.contains("auto_save_") ? draftFileName : "auto_save_" + draftFileName;
                        spenBasicPaintingBaseAutoSaveActivity.startDraftSave(9);
                        spenBasicPaintingBaseAutoSaveActivity.postToolbarUpdate(false);
                        spenBasicPaintingBaseAutoSaveActivity.updateUndoRedoButtons();
                        // Clearing the flag makes the next finish skip the save unless redoApplied
                        // is set again in the meantime.
                        spenBasicPaintingBaseAutoSaveActivity.redoApplied = false;
                    } else {
                        PenLog.logInfo("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity", PLog.LogCategory.COMMON, "[Draft] AUTO SAVE (Skip), " + spenBasicPaintingBaseAutoSaveActivity.redoApplied + ", " + AppUtils.hasEnoughInternalStorage());
                    }
                    spenBasicPaintingBaseAutoSaveActivity.autoSaveIntervalSeconds = 300;
                }
                // Reached on every mode 0 path after the interval field is set, so the timer
                // restarts whether the save ran, was skipped or is retried.
                spenBasicPaintingBaseAutoSaveActivity.startAutoSaveTimer();
                return;
            case 1:
                ProDrawingPresenter proDrawingPresenter = (ProDrawingPresenter) ((AutoSaveController) obj).presenter;
                proDrawingPresenter.getClass();
                Disposable observer = new ObservableCreate(new ProDrawingCallbackHandler(proDrawingPresenter, 1)).subscribe(new SocialActionDispatcher(this, 24));
                PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.d", PLog.LogCategory.COMMON, "Timer onFinish : " + observer);
                return;
            default:
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j7) {
        switch (this.mode) {
            case 0:
                ((SpenBasicPaintingBaseAutoSaveActivity) this.target).autoSaveIntervalSeconds = (int) (j7 / 1000);
                return;
            case 1:
                ((AutoSaveController) this.target).timeoutSeconds = (int) (j7 / 1000);
                return;
            default:
                RecordButtonController recordButtonController = (RecordButtonController) this.target;
                recordButtonController.elapsedTime = j7;
                ItemBaseBinding itemBaseBinding = recordButtonController.expandedLayout;
                TextView recordTimeProgress = itemBaseBinding.labelText;
                Utils2.requireNotNullMessage(recordTimeProgress, "recordTimeProgress");
                // 0 is View.VISIBLE, so the text is rewritten only while the label is shown. Text
                // and content description get the same string, so the shown and spoken time agree.
                if (recordTimeProgress.getVisibility() == 0) {
                    long j8 = Long.MAX_VALUE - recordButtonController.elapsedTime;
                    String formatSecondsLong = Utils2.formatSecondsLong(Math.round(((float) j8) / 1000.0f));
                    recordTimeProgress.setText(formatSecondsLong);
                    recordTimeProgress.setContentDescription(formatSecondsLong);
                    DrawingViewUtils.setTooltipFromDescription(itemBaseBinding.labelText);
                    return;
                }
                return;
        }
    }

    /**
     * The caller picks the mode, which must match the target type that onTick and onFinish cast
     * to. Ticks are 1000 ms apart here as well.
     */
    public DraftCountDownTimer(Object obj, long j7, int i) {
        super(j7, 1000L);
        this.mode = i;
        this.target = obj;
    }
}
