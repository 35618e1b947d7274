/*
 * Replaces live-drawing pages in the home list's LVD cards when one is updated. In every HomeItem
 * card of type LVD with a non-null element list, each element whose page id matches is swapped for
 * the updated object at the same index.
 */
package com.talriren.pen.ui.home;

import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.LiveDrawingPageDataObserver;
import com.talriren.pen.model.HomeItem;
import com.talriren.pen.model.LiveDrawingPageItem;

class HomeRecyclerFragment$7 extends LiveDrawingPageDataObserver {
    final HomeRecyclerFragment this$0;

    public HomeRecyclerFragment$7(HomeRecyclerFragment homeRecyclerFragment) {
        this.this$0 = homeRecyclerFragment;
    }

    @Override
    public void onLiveDrawingPageUpdate(LiveDrawingPageItem liveDrawingPageItemUpdated) {
        if (liveDrawingPageItemUpdated != null && this.this$0.loadedItems != null) {
            // The log line names the updated item's id, while matching below uses its page id.
            StringBuilder stringBuilder = new StringBuilder("onLiveDrawingPageUpdate - ");
            stringBuilder.append(liveDrawingPageItemUpdated.getId());
            PenLog.logDebug("com.talriren.pen.ui.home.n0", PLog.LogCategory.OBSERVER, stringBuilder.toString());
            for (int i = 0; i < this.this$0.loadedItems.size(); i++) {
                if (this.this$0.loadedItems.get(i) instanceof HomeItem) {
                    HomeItem homeItem = (HomeItem) this.this$0.loadedItems.get(i);
                    if (homeItem.getElementList() == null) {
                        continue;
                    }
                    String elementType = homeItem.getElementType();
                    if (HomeItem.HomeElementType.LVD.toString().equals(elementType)) {
                        for (int j = 0; j < homeItem.getElementList().size(); j++) {
                            // Matching uses the page id, and getPageId is called on each element
                            // directly, so the elements must be non-null.
                            if (((LiveDrawingPageItem) homeItem.getElementList().get(j)).getPageId().equals(liveDrawingPageItemUpdated.getPageId())) {
                                // No adapter is notified, so a bound card keeps showing the old
                                // page until it is bound again.
                                homeItem.getElementList().set(j, liveDrawingPageItemUpdated);
                            }
                        }
                    }
                }
            }
        }
    }
}
