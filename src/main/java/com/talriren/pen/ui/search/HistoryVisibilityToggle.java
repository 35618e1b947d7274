/*
 * Shows or hides the owning SearchInitialFragment's historyContainer: true maps to View.VISIBLE
 * (0) and false to View.GONE (8).
 */
package com.talriren.pen.ui.search;

public final class HistoryVisibilityToggle {
    public final SearchInitialFragment owner;

    public HistoryVisibilityToggle(SearchInitialFragment searchInitialFragment) {
        this.owner = searchInitialFragment;
    }

    public final void setHistoryVisible(boolean visible) {
        this.owner.historyContainer.setVisibility(visible ? 0 : 8);
    }
}
