/*
 * Reacts to a brush picked in the brush library. If the controller's activity is still alive, it
 * resubscribes to brush changes, applies brush settings through the presenter, pushes the brush
 * color to the brush fragment and panel, sets the panel label from the brush category, and applies
 * the brush info on the activity. The controller's presenter must be a ProDrawingPresenter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.BrushSettingsApplier;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import app.drawing.actions.TextValueConsumer;
import contract.LayerListPresenter;
import app.panel.PanelMarker;

public final class BrushSelectionListener implements PanelMarker {

    public final BrushLibraryController view;

    public BrushSelectionListener(BrushLibraryController view) {
        this.view = view;
    }

    public void onBrushSelected(BrushItem brush) {
        // Stops when the activity is gone, since the label lookup below needs it.
        if (view.activityRef.get() == null) return;

        view.subscribeBrushChanges();
        LayerListPresenter presenter = view.presenter;
        ((ProDrawingPresenter) presenter).applyBrushSettings();
        view.brushFragment.applyColor(brush.brushInfo.color);
        view.binding.brushPanel.setCurrentBrushColor(brush.brushInfo.color);

        BaseActivity activity = (BaseActivity) view.activityRef.get();
        // The category name maps to a category whose id is used as a string resource for the
        // label.
        String label = activity.getString(Enums.Category.getCategory(brush.categoryName).getId());
        ((ProDrawingPresenter) presenter).getBrushPanel().ifPresent(new TextValueConsumer(label, 4));
        ((ProDrawingPresenter) presenter).getActivity().ifPresent(new BrushSettingsApplier(brush.brushInfo, 2));
    }

}
