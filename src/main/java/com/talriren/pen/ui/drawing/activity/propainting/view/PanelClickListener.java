/*
 * Click handler for the recording controls. Its behaviour is picked by actionType at construction
 * and depends on the shared RecordButtonController's status. Type 0 expands the record panel, type
 * 1 switches between pausing and resuming, and any other type saves or ends the recording through
 * the presenter. Status values are compared as raw integers: 0 and -1 block expanding, 1 and 3 are
 * the states that pause, resume and save act on, and 4 leads to the memory warning dialog.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import java.lang.ref.Reference;

public final class PanelClickListener implements View.OnClickListener {
    public final int actionType;
    public final RecordButtonController controller;

    public PanelClickListener(RecordButtonController controller, int actionType) {
        this.actionType = actionType;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        RecordButtonController controller = this.controller;
        switch (actionType) {
            case 0: {
                int state = controller.status;
                // Expansion is skipped while status is 0 or -1; any other status shows the
                // expanded content.
                if (state != 0 && state != -1) {
                    Reference contextRef = controller.activityRef;
                    boolean landscape = ViewUtils.isLandscape((Context) contextRef.get());
                    // In portrait the big loader is made INVISIBLE rather than GONE, so it keeps
                    // its space in the layout.
                    if (!landscape) {
                        controller.recordLayout.bigloaderLayout.setVisibility(View.INVISIBLE);
                    }
                    controller.expandedLayout.contentLayout.setVisibility(View.VISIBLE);
                    boolean rtl = ViewUtils.isRtlLocale();
                    // The condition is true when rtl equals landscape. LTR portrait and RTL
                    // landscape use record_expanded_animation; LTR landscape and RTL portrait use
                    // the pro-drawing variant.
                    Animation animation = AnimationUtils.loadAnimation((Context) contextRef.get(),
                            (!rtl ? !landscape : landscape) ? R.anim.record_expanded_animation
                            : R.anim.record_expanded_animation_pro_drawing);
                    controller.expandedLayout.contentLayout.startAnimation(animation);
                }
                return;
            }
            case 1: {
                int state = controller.status;
                // Status 1 pauses and status 3 resumes through startTimer; with any other status
                // the click does nothing.
                if (state == 1) {
                    controller.pauseRecording();
                } else if (state == 3) {
                    controller.startTimer();
                }
                return;
            }
            default: {
                // With no presenter the click is ignored. When isSelectionActive returns true,
                // statuses 1 and 3 save, 4 shows the memory warning if a dialog controller exists,
                // and others do nothing. When it returns false, a no-changes toast is shown and
                // the timelapse is stopped whatever the status.
                if (controller.presenter != null) {
                    if (((ProDrawingPresenter) controller.presenter).isSelectionActive()) {
                        int state = controller.status;
                        if (state != 1 && state != 3) {
                            if (state == 4) {
                                if (controller.dialogController != null) {
                                    controller.dialogController.showMemoryWarningDialog();
                                }
                            }
                        } else {
                            controller.saveRecording();
                        }
                    } else {
                        ViewUtils.showToastWithDuration(PenUpApp.instance.getApplicationContext(), 0,
                                PenUpApp.instance.getString(R.string.no_changes_to_save));
                        controller.stopTimelapse();
                    }
                }
                return;
            }
        }
    }
}
