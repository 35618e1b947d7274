package com.talriren.pen.ui.drawing.activity.propainting.view;

import java.util.Optional;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

/**
 * Id 0 is the paste entry and any other id is clear clipboard. Nothing happens while the helper
 * has no presenter.
 */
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
                    vellalor.picker3.widget.m_2.u(drawingPresenter, 18, activity);
                }
                break;
            }
            default: {
                if (owner.presenter != null) {
                    ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) owner.presenter;
                    Optional activity = drawingPresenter.getActivity();
                    vellalor.picker3.widget.m_2.u(drawingPresenter, 12, activity);
                }
                break;
            }
        }
    }
}
