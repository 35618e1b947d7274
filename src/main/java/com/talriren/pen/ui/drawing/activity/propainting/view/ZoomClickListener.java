/*
 * Handles clicks on the zoom indicator's three tappable views. Id 0, on the zoom container, runs
 * PaintingActionConsumer 28 on the history model if one is present and then hides the container.
 * Ids 1 and 2, on the zoom-in and zoom-out buttons, first call hasPendingChanges and then run
 * consumers 22 and 17.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.PaintingActionConsumer;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

public final class ZoomClickListener implements View.OnClickListener {
    public final ZoomIndicator owner;
    public final int actionId;

    public ZoomClickListener(final ZoomIndicator outer, final int actionId) {
        this.actionId = actionId;
        this.owner = outer;
    }

    @Override
    public final void onClick(final View view) {
        switch (actionId) {
            case 0: {
                ProDrawingPresenter presenter = (ProDrawingPresenter) owner.presenter;
                presenter.getHistoryModel().ifPresent(new PaintingActionConsumer(28));
                // INVISIBLE keeps the container's space in the layout, and the container is hidden
                // even when no history model is present.
                owner.zoomContainer.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                ProDrawingPresenter presenter = (ProDrawingPresenter) owner.presenter;
                presenter.hasPendingChanges();
                presenter.getHistoryModel().ifPresent(new PaintingActionConsumer(22));
                return;
            }
            default: {
                ProDrawingPresenter presenter = (ProDrawingPresenter) owner.presenter;
                presenter.hasPendingChanges();
                presenter.getHistoryModel().ifPresent(new PaintingActionConsumer(17));
                return;
            }
        }
    }
}
