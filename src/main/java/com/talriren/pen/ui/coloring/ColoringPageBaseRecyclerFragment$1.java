/*
 * Keeps a ColoringPageListFragment's list in step with coloring page change events. A draft change
 * carries only an id, so the whole adapter is refreshed. Favorite updates and general page updates
 * both pass the changed item to the fragment's static replaceItem.
 */
package com.talriren.pen.ui.coloring;

import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.model.ColoringPageItem;

class ColoringPageBaseRecyclerFragment$1 extends ColoringPageDataObserver {
    final /* synthetic */ ColoringPageListFragment this$0;

    public ColoringPageBaseRecyclerFragment$1(ColoringPageListFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onColoringPageDraftUpdate(String itemId) {
        this.this$0.coloringPageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onColoringPageFavoriteUpdate(ColoringPageItem item) {
        ColoringPageListFragment.replaceItem(this.this$0, item);
    }

    @Override
    public void onColoringPageUpdate(ColoringPageItem item) {
        ColoringPageListFragment.replaceItem(this.this$0, item);
    }
}
