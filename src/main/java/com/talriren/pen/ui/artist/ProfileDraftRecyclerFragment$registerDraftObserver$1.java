/*
 * Keeps the profile's draft list in step with draft changes. Each callback rejects a null draft
 * and runs the base observer's handling. It then prepares the shared DraftListResolver instance,
 * builds a new item list from the fragment's current adapter5 and the changed draft, and passes
 * that list to showDrafts. Delete and insert then refresh the draft count; update does not.
 */
package com.talriren.pen.ui.artist;

import com.talriren.pen.internal.observer.DraftDataObserver;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.draft.DraftListAdapter;
import com.talriren.pen.ui.draft.DraftListFragment;
import com.talriren.pen.ui.draft.DraftListResolver;
import com.talriren.pen.ui.draft.DraftResolver$Type;

import app.util.Utils2;

/**
 * This class is responsible for executing the required actions in response to {@link DraftDataObserver} callbacks related to draft data changes.
 */
public final class ProfileDraftRecyclerFragment$registerDraftObserver$1 extends DraftDataObserver {
    /**
     * Fragment whose adapter supplies the current items and which receives the rebuilt list. It is
     * used as a DraftListFragment, so every callback goes through that type's showDrafts.
     */
    final ProfileDraftFragment fragment;

    public ProfileDraftRecyclerFragment$registerDraftObserver$1(ProfileDraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDraftDelete(DraftItem draftItem) {
        Utils2.checkNotNullParameter(draftItem, "draftItem");
        super.onDraftDelete(draftItem);
        DraftListFragment draftFragment = fragment;
        // prepare runs on the resolver instance before each resolveRecyclerItems call, in all
        // three callbacks.
        DraftListResolver.instance.prepare();
        DraftListAdapter adapter = draftFragment.adapter5;
        draftFragment.showDrafts(DraftListResolver.resolveRecyclerItems(DraftResolver$Type.DELETE, adapter, draftItem));
        fragment.updateDraftCount();
    }

    @Override
    public void onDraftInsert(DraftItem draftItem) {
        Utils2.checkNotNullParameter(draftItem, "draftItem");
        super.onDraftInsert(draftItem);
        DraftListFragment draftFragment = fragment;
        DraftListResolver.instance.prepare();
        DraftListAdapter adapter = draftFragment.adapter5;
        draftFragment.showDrafts(DraftListResolver.resolveRecyclerItems(DraftResolver$Type.INSERT, adapter, draftItem));
        fragment.updateDraftCount();
    }

    @Override
    public void onDraftUpdate(DraftItem draftItem) {
        Utils2.checkNotNullParameter(draftItem, "draftItem");
        super.onDraftUpdate(draftItem);
        DraftListFragment draftFragment = fragment;
        DraftListResolver.instance.prepare();
        DraftListAdapter adapter = draftFragment.adapter5;
        draftFragment.showDrafts(DraftListResolver.resolveRecyclerItems(DraftResolver$Type.UPDATE, adapter, draftItem));
    }
}
