/*
 * Applies a history change to the undo or redo button of the activity held by a
 * HistoryChangeListener. Type 0 sets the redo button's enabled state. Any other value sets the
 * undo button's state and, when every layer is blank, clears smudgeActive and reapplies the pen
 * info if the current pen is an eraser.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import app.drawing.pen.PenSettingView;

public final class ToggleRunnable implements Runnable {
    public final int type;
    public final HistoryChangeListener owner;
    public final boolean enabled;

    public ToggleRunnable(HistoryChangeListener owner, boolean enabled, int type) {
        this.type = type;
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        int i = this.type;
        boolean z = this.enabled;
        HistoryChangeListener historyChangeListener = this.owner;
        switch (i) {
            case 0:
                // redoButton is dereferenced without a check, so it must exist when this runs.
                historyChangeListener.activity.redoButton.setEnabled(z);
                return;
            default:
                SpenBasicPaintingBaseActivity spenBasicPaintingBaseActivity = historyChangeListener.activity;
                spenBasicPaintingBaseActivity.undoButton.setEnabled(z);
                // The blank-layer reset does not depend on z; it runs on every undo update while
                // all layers are blank.
                if (spenBasicPaintingBaseActivity.isAllLayersBlank()) {
                    spenBasicPaintingBaseActivity.smudgeActive = false;
                    if (PenSettingView.isEraser(spenBasicPaintingBaseActivity.penSettingView.getCurrentPenInfo())) {
                        spenBasicPaintingBaseActivity.penSettingView.reapplyPenInfo();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
