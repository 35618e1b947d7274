/*
 * Builds and handles the action-mode menu for a painting document model. onCreateActionMode shows
 * cut, copy and delete (ids 0, 1, 2) when no transform is active and the session is not drawing,
 * and cancel and done (ids 3, 4) otherwise. onActionItemClicked sends the chosen id to the
 * presenter stored as the model's stateListener, through consumers on its optional history model
 * or activity. Clicks are dropped when no listener is set, but each click is still reported as
 * handled.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;

import com.privivik.android.sdk.pen.view.contextmenu.SpenContextMenuListener;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerActionConsumer;

import contract.GestureCallback;
import contract.PresenterContract;

public final class ContextMenuHandler extends SpenContextMenuListener {
    public final ProPaintingDocumentModel model;
    public ContextMenuHandler(ProPaintingDocumentModel proPaintingDocumentModel) {
        super();
        this.model = proPaintingDocumentModel;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Ids come from onCreateActionMode: 0 cut, 1 copy, 2 delete, 3 cancel, 4 done.
        int itemId = menuItem.getItemId();
        PresenterContract gestureCallback = this.model.stateListener;
        if (gestureCallback != null) {
            ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) gestureCallback;
            // Ids 0 and 1 share one consumer that receives the id itself to tell them apart. Ids 2
            // and 4 go to the history model and 3 to the activity. Any other id does nothing.
            if (itemId != 0 && itemId != 1) {
                if (itemId == 2) {
                    drawingPresenter.getHistoryModel().ifPresent(new DrawingEventConsumer(drawingPresenter, 16));
                } else if (itemId != 3) {
                    if (itemId == 4) {
                        drawingPresenter.getHistoryModel().ifPresent(new DrawingEventConsumer(drawingPresenter, 25));
                    }
                } else {
                    drawingPresenter.getActivity().ifPresent(new DrawingEventConsumer(drawingPresenter, 17));
                }
            } else {
                drawingPresenter.getActivity().ifPresent(new LayerActionConsumer(drawingPresenter, itemId, 3));
            }
        }
        // Returns true even with no listener or an unknown id, so every click counts as consumed.
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        ProPaintingDocumentModel proPaintingDocumentModel = this.model;
        int i;
        String string;
        // A null session counts as not drawing, so the cut/copy/delete set is shown.
        if (!proPaintingDocumentModel.isTransformActive()
                && !(proPaintingDocumentModel.session != null && proPaintingDocumentModel.session.drawingActive)) {
            menu.add(0, 0, 0, PenUpApp.instance.getApplicationContext().getString(R.string.drawing_context_menu_cut)).setEnabled(true);
            menu.add(0, 1, 1, PenUpApp.instance.getApplicationContext().getString(R.string.drawing_context_menu_copy)).setEnabled(true);
            string = PenUpApp.instance.getApplicationContext().getString(R.string.delete);
            i = 2;
        } else {
            menu.add(0, 3, 3, PenUpApp.instance.getApplicationContext().getString(R.string.dialog_cancel)).setEnabled(true);
            string = PenUpApp.instance.getApplicationContext().getString(R.string.done);
            i = 4;
        }
        // The last item's id and its order are both i, so it is delete (2) after cut and copy, or
        // done (4) after cancel.
        menu.add(0, i, i, string).setEnabled(true);
        return true;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu contextMenu) {
        super.onCreateContextMenu(contextMenu);
    }
}
