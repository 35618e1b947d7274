/*
 * Shows the artworks of one collection in a grid for editing and removes the ones that were moved
 * out. onViewCreated builds a CollectionEditorAdapter over artworkList, points the recycler view's
 * layout manager at that adapter, and installs the long-press and multi-select listeners. When
 * CollectionMoveListener moves artworks, it fills removedArtworks and then calls
 * removeMovedArtworks, which drops those items from the adapter and from loadedItems. onResponse2
 * turns on the host activity's multi-selection control once loaded items exist. removedArtworks is
 * only created in onCreate, so the move path works only after onCreate has run.
 */
package com.talriren.pen.ui.collection;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.ui.artwork.BaseArtworkFragment;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.common.recyclerview.ExStaggeredGridLayoutManager;
import com.talriren.pen.winset.WinsetMultipleSelection;

import java.util.ArrayList;

import app.drawing.layers.ArtworkListAdapter;
import app.drawing.layers.StaggeredGridAdapter;
import multiselect.MultiSelectListener;
import app.prefs.AppDataHelper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import vellalor.recyclerview.widget.RecyclerViewSesl;
import app.task.ServerResponse;
import app.util.Utils2;

public final class CollectionArtworkFragment extends BaseArtworkFragment {
    public CollectionEditorContext editorContext;
    /**
     * The list the editor adapter is built on. If it is still null when onViewCreated runs, no
     * adapter is created. CollectionMoveListener copies its contents into removedArtworks and then
     * empties it.
     */
    public ArrayList artworkList;
    /**
     * Queue of artworks waiting to be removed from the grid. It is created in onCreate, filled by
     * CollectionMoveListener.moveArtworks and emptied at the end of removeMovedArtworks.
     */
    public ArrayList removedArtworks;

    /**
     * Removes every item in removedArtworks from the adapter's items and the loaded items,
     * refreshes the view and empties removedArtworks. Without an adapter the items stay, but the list is still cleared.
     */
    public final void removeMovedArtworks() {
        ArrayList removed = this.removedArtworks;
        if (removed != null) {
            int size = removed.size();
            if (size > 0) {
                // The loop bound is the size read before the loop, so removedArtworks must not
                // shrink while this runs. Items not found in the adapter's items or in loadedItems
                // are skipped, because ArrayList.remove of an absent object changes nothing.
                for (int i = 0; i < size; i++) {
                    ArtworkListAdapter listAdapter = this.adapter;
                    if (listAdapter != null) {
                        ArrayList removedList = this.removedArtworks;
                        Utils2.checkNotNull(removedList);
                        Object artwork = removedList.get(i);
                        ArrayList items = listAdapter.items;
                        if (items != null) {
                            items.remove(artwork);
                        }
                        if (this.loadedItems != null) {
                            this.loadedItems.remove(artwork);
                        }
                    }
                }
            }
        }
        // After notifyDataSetChanged, the adapter is swapped in again with
        // removeAndRecycleExistingViews set to false, so the existing views are not recycled and
        // are rebound to the shorter data.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            this.recyclerView.swapAdapter(this.adapter, false);
        }
        // The queue is cleared even when there is no adapter. Otherwise the same items would be
        // removed again on the next call.
        ArrayList removedList = this.removedArtworks;
        if (removedList != null) {
            removedList.clear();
        }
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response2) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response2, "response");
        super.onResponse2(i, obj, url, response2);
        // The cast below assumes the host is a CollectionEditorActivity. This path only ever
        // enables the selection control and never disables it.
        if (getActivity() != null) {
            ArrayList loaded = this.loadedItems;
            if (loaded != null && !loaded.isEmpty()) {
                CollectionEditorActivity collectionEditorActivity = (CollectionEditorActivity) getActivity();
                if (collectionEditorActivity != null) {
                    WinsetMultipleSelection selection = collectionEditorActivity.selection;
                    if (selection != null) {
                        selection.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created here rather than where the field is declared. CollectionMoveListener's addAll is
        // skipped while this is still null.
        this.removedArtworks = new ArrayList<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        disableSwipeRefresh();
        this.useAppBarOffset = true;
        this.recyclerView = (ExRecyclerView) view.findViewById(R.id.list);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLongClickable(true);
        // An adapter is built only if artworkList was assigned before the view was created. The
        // empty message and the multi-select listeners below are set up either way.
        ArrayList list = this.artworkList;
        if (list != null) {
            FragmentActivity activity = getActivity();
            ExRecyclerView exRecyclerView = this.recyclerView;
            Utils2.requireNotNullMessage(exRecyclerView, "mRecyclerView");
            CollectionEditorContext context = this.editorContext;
            StaggeredGridAdapter collectionEditorAdapter = new CollectionEditorAdapter(activity, this, exRecyclerView, context, list);
            this.adapter = collectionEditorAdapter;
            collectionEditorAdapter.layoutManager = this.layoutManager;
            this.recyclerView.setAdapter(collectionEditorAdapter);
            this.recyclerView.setOnClickListener(null);
            this.recyclerView.setOnLongClickListener(null);
            // The layout manager is read back from the recycler view and cast to
            // ExStaggeredGridLayoutManager. Its dataSource is then pointed at the adapter just
            // created.
            ExStaggeredGridLayoutManager exStaggeredGridLayoutManager = (ExStaggeredGridLayoutManager) this.recyclerView.getLayoutManager();
            this.layoutManager = exStaggeredGridLayoutManager;
            if (exStaggeredGridLayoutManager != null) {
                exStaggeredGridLayoutManager.dataSource = this.adapter;
            }
        }
        setEmptyMessage(R.string.no_artworks);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Both listeners are attached even when no adapter was created at this point.
            RecyclerViewSesl.seslSetLongPressMultiSelectionListener(recyclerView, new AppDataHelper(this));
            RecyclerViewSesl.seslSetOnMultiSelectedListener(this.recyclerView, new MultiSelectListener(this));
        }
    }

    @Override
    public final void onViewPrepared(View view) {
        Utils2.checkNotNullParameter(view, "view");
        // Fires the click handler of the select_artwork view inside the given view, as if the user
        // had tapped it. This throws if that view is missing.
        view.findViewById(R.id.select_artwork).performClick();
    }
}
