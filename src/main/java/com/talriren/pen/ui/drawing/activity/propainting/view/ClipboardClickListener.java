/*
 * Handles clicks for the clipboard menu's paste and clear entries. actionId 0, the helper's paste
 * listener, runs a DrawingEventConsumer with code 18 on the presenter's activity, and any other id
 * runs one with code 12. Nothing happens when the helper has no presenter or the activity Optional
 * is empty.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;

import java.util.Optional;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

public final class ClipboardClickListener implements View.OnClickListener {
    public final ClipboardPopupHelper owner;
    public final int actionId;

    public ClipboardClickListener(final ClipboardPopupHelper outer, final int actionId) {
        this.actionId = actionId;
        this.owner = outer;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionId) {
            case 0: {
                if (owner.presenter != null) {
                    ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) owner.presenter;
                    Optional activity = drawingPresenter.getActivity();
                    activity.ifPresent(new DrawingEventConsumer(drawingPresenter, 18));
                }
                break;
            }
            // The default branch covers id 1, the clear-clipboard listener, and any other id.
            default: {
                if (owner.presenter != null) {
                    ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) owner.presenter;
                    Optional activity = drawingPresenter.getActivity();
                    activity.ifPresent(new DrawingEventConsumer(drawingPresenter, 12));
                }
                break;
            }
        }
    }
}
