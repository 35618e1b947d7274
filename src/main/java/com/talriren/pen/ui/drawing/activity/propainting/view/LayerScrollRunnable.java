/*
 * Applies one deferred position to a LayerListLayout. Id 0 scrolls the layer recycler list to that
 * position and fails through Utils2.throwUninitialized if the layout's binding is not set yet. Any
 * other id makes the position the adapter's selected index.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import app.databinding.LimitedHeightListBaseBinding;
import app.drawing.layers.LayerListAdapter;
import app.util.Utils2;

public final class LayerScrollRunnable implements Runnable {
    public final LayerListLayout layout;
    public final int position;
    public final int actionId;

    public LayerScrollRunnable(final LayerListLayout layout, final int position, final int actionId) {
        this.actionId = actionId;
        this.layout = layout;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                Utils2.checkNotNullParameter(layout, "this$0");
                LimitedHeightListBaseBinding binding = layout.binding;
                if (binding == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }

                binding.recyclerList.scrollToPosition(position);
                break;
            }
            default: {
                Utils2.checkNotNullParameter(layout, "this$0");
                LayerListAdapter adapter = layout.layerAdapter;
                if (adapter != null) {
                    int selectedIndex = adapter.selectedIndex;
                    int newIndex = position;
                    // The full refresh runs only when the selection actually changes; for example,
                    // a selected index of 2 with position 2 does nothing.
                    if (selectedIndex != newIndex) {
                        adapter.selectedIndex = newIndex;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
        }
    }
}
