/*
 * Handles a tap on a brush category tab in the panel, where the view's tag holds the category
 * index. The tap updates the adapter's selection and looks up the localized title of that
 * category. It then has BrushLibraryController load and show the category's brushes. Tapping the
 * category already shown goes first to hideBrushPanel, and when that returns true nothing is
 * loaded. expandedFlag is set after every tap, and notifyLayerChanged runs only when it was still
 * false.
 */
package app.brush.list;

import android.view.View;

import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushLibraryController;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushSelectionListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

import app.drawing.storage.ArtworkSelectionListener;
import app.panel.PanelMarker;

public final class CategoryTabClickListener implements View.OnClickListener {
    public final BrushPanelAdapter controller;

    public CategoryTabClickListener(BrushPanelAdapter brushPanelAdapter) {
        this.controller = brushPanelAdapter;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer; a null tag fails on unboxing.
        int n = (Integer) view.getTag();
        BrushPanelAdapter controller = this.controller;
        // setSelectedPosition is skipped when the tapped tab is already selected.
        if (n != controller.selectedPosition) {
            controller.setSelectedPosition(n);
        }
        ArtworkSelectionListener imageTouchHandler = controller.imageTouchHandler;
        String title = ((BrushPanelLayout) imageTouchHandler.owner).getContext()
                .getString(Enums.Category.getCategory(((BrushPreset) ((BrushPanelLayout) imageTouchHandler.owner).brushCategories
                .get(n)).title).getId());
        BrushPanelLayout brushPanelLayout = (BrushPanelLayout) imageTouchHandler.owner;
        PanelMarker panelMarker = brushPanelLayout.listener;
        boolean bl = brushPanelLayout.expandedFlag;
        BrushLibraryController brushLibraryController = ((BrushSelectionListener) panelMarker).view;
        // Because of short-circuiting, hideBrushPanel is called only when tab n is already the
        // shown layout. If it returns true, the reload below is skipped.
        if (brushLibraryController.layoutMode != n || !brushLibraryController.hideBrushPanel()) {
            // three categories share one gravity setting
            brushLibraryController.applyGravity(brushLibraryController.gravityMode = n / 3);
            SpenProDrawingActivity activity = brushLibraryController.drawingHolder.activity;
            ProDrawingPresenter presenter = activity.presenter;
            if (presenter != null && presenter.getHostInterface() != null) {
                // Mouse scrolling on the host is switched off, but only when a presenter and a
                // host interface exist.
                activity.presenter.getHostInterface().setMMouseScrollEnable(false);
            }
            brushLibraryController.layoutMode = n;
            // Loads category n's brushes into the fragment before the panel is made visible and
            // titled.
            brushLibraryController.brushFragment.loadBrushes(n, true);
            brushLibraryController.setPanelVisible(true);
            brushLibraryController.binding.titleText.setText(title);
            brushLibraryController.updateLayout();
            if (!bl) {
                ((ProDrawingPresenter) brushLibraryController.presenter).notifyLayerChanged();
            }
        }
        ((BrushPanelLayout) imageTouchHandler.owner).expandedFlag = true;
    }
}
