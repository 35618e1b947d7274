/*
 * Handles clicks on a row of the layer list, with the action chosen by the mode given at
 * construction. Mode 0 acts on the layer as a whole through the holder callback's layout. Its
 * presenter either opens the action dialog for the already selected layer or makes the tapped
 * layer current. Modes 3 and 4 toggle the layer's lock through the adapter. Modes 1, 2, 5 and any
 * other value toggle its visibility.
 */
package app.drawing.layers;

import android.view.View;

import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListHolder;

import contract.LayerListPresenter;

public final class LayerItemClickListener implements View.OnClickListener {
    public final LayerListAdapter adapter;
    public final LayerItem layerItem;
    /**
     * Read on every click, so one instance always performs the same action for the same LayerItem.
     */
    public final int mode;

    public LayerItemClickListener(LayerListAdapter layerListAdapter, LayerItem layerItem, int mode) {
        this.mode = mode;
        this.adapter = layerListAdapter;
        this.layerItem = layerItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        LayerItem item = this.layerItem;
        LayerListAdapter listAdapter = this.adapter;
        switch (i) {
            case 0:
                // Tapping the selected layer opens its actions, any other layer becomes the current one.
                LayerListHolder callback = listAdapter.callback;
                // Without a callback the click does nothing.
                if (callback != null) {
                    // The index stored in the item is compared with the adapter's selectedIndex as
                    // it is at click time.
                    int index = item.index;
                    int selectedIndex = listAdapter.selectedIndex;
                    LayerListLayout layerListLayout = callback.layout;
                    if (index == selectedIndex) {
                        // Before either presenter call, hasPendingChanges is called when a
                        // contract is set, and that contract must be a ProDrawingPresenter or the
                        // cast throws. A missing LayerPresenter then ends the click with no
                        // action.
                        LayerListPresenter layerListPresenter = layerListLayout.presenterContract;
                        if (layerListPresenter != null) {
                            ((ProDrawingPresenter) layerListPresenter).hasPendingChanges();
                        }
                        LayerPresenter layerPresenter = layerListLayout.presenter;
                        if (layerPresenter != null) {
                            layerPresenter.showLayerActionDialog(selectedIndex);
                            return;
                        }
                        return;
                    }
                    LayerListPresenter layerListPresenter = layerListLayout.presenterContract;
                    if (layerListPresenter != null) {
                        ((ProDrawingPresenter) layerListPresenter).hasPendingChanges();
                    }
                    LayerPresenter layerPresenter = layerListLayout.presenter;
                    if (layerPresenter != null) {
                        // Passes the tapped index. The dialog branch passes selectedIndex, which
                        // equals the index there.
                        layerPresenter.setCurrentLayerIndex(index);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                listAdapter.toggleLayerVisibility(item);
                return;
            case 2:
                listAdapter.toggleLayerVisibility(item);
                return;
            case 3:
                listAdapter.toggleLayerLock(item);
                return;
            case 4:
                listAdapter.toggleLayerLock(item);
                return;
            case 5:
                listAdapter.toggleLayerVisibility(item);
                return;
            default:
                listAdapter.toggleLayerVisibility(item);
                return;
        }
    }
}
