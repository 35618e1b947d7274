/*
 * Wraps a DraftListActivity so DraftListFragment can hand it to DraftListAdapter as the selection
 * callback.
 */
package com.talriren.pen.ui.draft;

public final class DraftListActivityHolder {
    public final DraftListActivity activity;

    public DraftListActivityHolder(DraftListActivity draftListActivity) {
        this.activity = draftListActivity;
    }
}
