/*
 * Runs a delayed refresh of a DraftListFragment's grid, with action choosing how much to do.
 * Action 0, posted from onViewStateRestored, invalidates the recycler view's item decorations and
 * rebinds the whole adapter. Any other action only invalidates the decorations. Each step is
 * skipped when the recycler view or adapter is null, since the fragment's view may be gone by the
 * time this runs.
 */
package com.talriren.pen.ui.draft;

import app.util.Utils2;

public final class DraftListRefreshRunnable implements Runnable {
    public final int action;
    public final DraftListFragment fragment;

    public DraftListRefreshRunnable(DraftListFragment draftListFragment, int action) {
        this.action = action;
        this.fragment = draftListFragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        DraftListFragment draftListFragment = this.fragment;
        switch (action) {
            case 0: {
                int none = DraftListFragment.TAG_NONE;
                Utils2.checkNotNullParameter(draftListFragment, "this$0");
                if (draftListFragment.recyclerView != null) {
                    draftListFragment.recyclerView.invalidateItemDecorations();
                }
                if (draftListFragment.adapter5 != null) {
                    draftListFragment.adapter5.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                Utils2.checkNotNullParameter(draftListFragment, "this$0");
                int none = DraftListFragment.TAG_NONE;
                if (draftListFragment.recyclerView != null) {
                    draftListFragment.recyclerView.invalidateItemDecorations();
                    return;
                }
                return;
            }
        }
    }
}
