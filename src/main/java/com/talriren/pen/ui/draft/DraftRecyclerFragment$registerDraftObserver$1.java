/*
 * Observer that refreshes a DraftListFragment's list on each draft insert, delete and update. Each
 * callback first runs the base handler and calls prepare on the shared DraftListResolver. It then
 * passes showDrafts the items resolved from the fragment's adapter5 and the changed draft, with
 * the matching DraftResolver$Type.
 */
package com.talriren.pen.ui.draft;

import com.talriren.pen.internal.observer.DraftDataObserver;
import com.talriren.pen.model.DraftItem;

public final class DraftRecyclerFragment$registerDraftObserver$1 extends DraftDataObserver {
    /**
     * Fragment whose adapter5 is read and whose showDrafts receives each resolved list.
     */
    final DraftListFragment fragment;

    public DraftRecyclerFragment$registerDraftObserver$1(DraftListFragment draftRecyclerFragment) {
        super();
        this.fragment = draftRecyclerFragment;
    }

    @Override
    public void onDraftDelete(DraftItem draftItem) {
        super.onDraftDelete(draftItem);

        DraftListFragment fragment = this.fragment;

        DraftListResolver.instance.prepare();
        fragment.showDrafts(DraftListResolver.resolveRecyclerItems(DraftResolver$Type.DELETE, fragment.adapter5, draftItem));
    }

    @Override
    public void onDraftInsert(DraftItem draftItem) {
        super.onDraftInsert(draftItem);

        DraftListFragment fragment = this.fragment;

        DraftListResolver.instance.prepare();
        fragment.showDrafts(DraftListResolver.resolveRecyclerItems(DraftResolver$Type.INSERT, fragment.adapter5, draftItem));
    }

    @Override
    public void onDraftUpdate(DraftItem draftItem) {
        super.onDraftUpdate(draftItem);

        DraftListFragment fragment = this.fragment;

        DraftListResolver.instance.prepare();
        fragment.showDrafts(DraftListResolver.resolveRecyclerItems(DraftResolver$Type.UPDATE, fragment.adapter5, draftItem));
    }
}
