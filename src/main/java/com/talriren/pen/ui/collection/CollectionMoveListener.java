/*
 * Moves the selected artworks into another collection. onChoiceSelected maps the move dialog's
 * checked row to a CollectionItem and calls moveArtworks. moveArtworks packs the selection into a
 * MoveArtworkItemList, lowers the activity's artwork count, empties the grid through
 * removedArtworks and removeMovedArtworks, queues the batch in moveList, and adds the artworks and
 * count to the target entry in collectionList. It then clears the selection and sends one server
 * move request per queued batch. Each request is answered by a CollectionRequestCallback of type
 * 1, whose token-4 success clears moveList and resets needsRefresh.
 */
package com.talriren.pen.ui.collection;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CollectionController;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.content.artwork.Collection;
import com.talriren.pen.ui.common.dialog.CollectionMoveDialogFragment;
import com.talriren.pen.ui.common.dialog.DialogListener;
import com.talriren.pen.winset.WinsetMultipleSelection;

import java.util.ArrayList;

import app.prefs.PenLog;
import app.util.Utils2;

public final class CollectionMoveListener implements DialogListener, listener.DialogListener {
    public final CollectionEditorActivity activity;

    public CollectionMoveListener(CollectionEditorActivity collectionEditorActivity) {
        this.activity = collectionEditorActivity;
    }

    /** The move dialog's checked row, an index into its choices (the other collections). */
    @Override
    public final void onChoiceSelected(int which) {
        // Every attached CollectionMoveDialogFragment is checked. A row index outside its choices
        // is ignored.
        for (androidx.fragment.app.Fragment fragment : this.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectionMoveDialogFragment) {
                ArrayList choices = ((CollectionMoveDialogFragment) fragment).choices;
                if (choices != null && which >= 0 && which < choices.size()) {
                    moveArtworks((CollectionItem) choices.get(which));
                }
            }
        }
    }

    @Override
    public final void onCancel() {
    }

    public final void moveArtworks(CollectionItem collectionItem) {
        CollectionEditorActivity editorActivity = this.activity;
        editorActivity.showProgressDialog(true);
        ArrayList selectedList = editorActivity.selectedList;
        // A null selectedList skips the whole move. An empty list hides the progress dialog and
        // returns.
        if (selectedList != null) {
            if (selectedList.isEmpty()) {
                PenLog.logDebug("com.talriren.pen.ui.collection.CollectionEditorActivity", PLog.LogCategory.COMMON,
                        "MoveButton clicked, but the selectedList in null, so don't need to move");
                editorActivity.showProgressDialog(false);
                return;
            }
            CollectionEditorActivity.MoveArtworkItemList moveArtworkItemList = new CollectionEditorActivity.MoveArtworkItemList();
            int size = selectedList.size();
            // Each selected item is copied into the batch. The target id is set on every pass,
            // always to the same value.
            for (int i = 0; i < size; i++) {
                moveArtworkItemList.setMCollectionId(collectionItem.getId());
                ArrayList artworkList = moveArtworkItemList.getMArtworkList();
                if (artworkList != null) {
                    artworkList.add(selectedList.get(i));
                }
            }
            // The compound assignment updates activity.artworkCount and yields the new value. For
            // example, 10 artworks with 3 selected gives 7, which is written into the current
            // collection.
            int artworkCount = editorActivity.artworkCount -= selectedList.size();
            CollectionItem collection = editorActivity.collection;
            if (collection != null) {
                collection.setArtworkCount(artworkCount);
            }
            CollectionArtworkFragment artworkFragment = editorActivity.artworkFragment;
            if (artworkFragment != null) {
                // Every item of the fragment's artworkList, not only the selected ones, is queued
                // in removedArtworks, and artworkList is emptied. removeMovedArtworks then takes
                // the queued items out of the adapter.
                ArrayList fragmentArtworks = artworkFragment.artworkList;
                if (fragmentArtworks != null) {
                    ArrayList removedArtworks = artworkFragment.removedArtworks;
                    if (removedArtworks != null) {
                        removedArtworks.addAll(fragmentArtworks);
                    }
                    fragmentArtworks.clear();
                }
            }
            CollectionArtworkFragment currentFragment = editorActivity.artworkFragment;
            if (currentFragment != null) {
                currentFragment.removeMovedArtworks();
            }
            // moveList is only cleared when a move request succeeds, so it can still hold batches
            // from earlier attempts.
            editorActivity.moveList.add(moveArtworkItemList);
            PLog.LogCategory category = PLog.LogCategory.COMMON;
            ArrayList movedArtworks = moveArtworkItemList.getMArtworkList();
            PenLog.logDebug("com.talriren.pen.ui.collection.CollectionEditorActivity", category,
                    "onCollectionClick > moveItemList size = "
                    + String.valueOf(movedArtworks != null ? Integer.valueOf(movedArtworks.size()) : null));
            // The local updates use moveList's first entry. That entry is the batch just added
            // only when no earlier batch was still queued.
            Object firstMove = editorActivity.moveList.get(0);
            Utils2.requireNotNullMessage(firstMove, "get(...)");
            CollectionEditorActivity.MoveArtworkItemList targetMove = (CollectionEditorActivity.MoveArtworkItemList) firstMove;
            ArrayList collectionList = editorActivity.collectionList;
            if (collectionList != null) {
                int collectionCount = collectionList.size();
                for (int index = 0; index < collectionCount; index++) {
                    BaseItem baseItem = (CollectionItem) collectionList.get(index);
                    // A null entry compares with a null id through equalsNullSafe, and the cast at
                    // 431 may then give null.
                    if (Utils2.equalsNullSafe(baseItem != null ? baseItem.getId() : null, targetMove.getMCollectionId())) {
                        CollectionItem targetCollection = (CollectionItem) collectionList.get(index);
                        ArrayList artworks;
                        if (targetCollection != null) {
                            artworks = targetCollection.getArtworkList();
                        } else {
                            artworks = null;
                        }
                        CollectionItem updatedCollection;
                        // A target without an artwork list gets a new list copied from the batch.
                        // Otherwise the batch is appended to its existing list.
                        if (artworks == null) {
                            artworks = new ArrayList<>(targetMove.getMArtworkList());
                            updatedCollection = (CollectionItem) collectionList.get(index);
                            if (updatedCollection == null) {
                                continue;
                            }
                        } else {
                            ArrayList<ArtworkItem> moveArtworks = targetMove.getMArtworkList();
                            if (moveArtworks != null) {
                                artworks.addAll(moveArtworks);
                            }
                            updatedCollection = (CollectionItem) collectionList.get(index);
                            if (updatedCollection == null) {
                                continue;
                            }
                        }
                        updatedCollection.setArtworkList(artworks);
                    }
                }
            }
            Object countMoveEntry = editorActivity.moveList.get(0);
            Utils2.requireNotNullMessage(countMoveEntry, "get(...)");
            CollectionEditorActivity.MoveArtworkItemList countMove = (CollectionEditorActivity.MoveArtworkItemList) countMoveEntry;
            ArrayList collections = editorActivity.collectionList;
            if (collections != null) {
                int collectionCount = collections.size();
                for (int index = 0; index < collectionCount; index++) {
                    CollectionItem targetCollection = (CollectionItem) collections.get(index);
                    // The matching target's count grows by the batch size. For example, 4 plus a
                    // batch of 3 gives 7. The entry at selectedPosition is lowered by the same 3.
                    if (targetCollection != null && Utils2.equalsNullSafe(targetCollection.getId(), countMove.getMCollectionId())) {
                        ArrayList<ArtworkItem> moveArtworks = countMove.getMArtworkList();
                        Utils2.checkNotNull(moveArtworks);
                        int moveCount = moveArtworks.size();
                        targetCollection.setArtworkCount(targetCollection.getArtworkCount() + moveCount);
                        int selectedPosition = editorActivity.selectedPosition;
                        ArrayList currentList = editorActivity.collectionList;
                        Utils2.checkNotNull(currentList);
                        // The source entry is read only when selectedPosition is below the list
                        // size.
                        if (selectedPosition < currentList.size()) {
                            ArrayList sourceList = editorActivity.collectionList;
                            Utils2.checkNotNull(sourceList);
                            CollectionItem sourceCollection = (CollectionItem) sourceList.get(editorActivity.selectedPosition);
                            if (sourceCollection != null) {
                                int sourceCount = sourceCollection.getArtworkCount();
                                ArrayList<ArtworkItem> removedArtworks = countMove.getMArtworkList();
                                Utils2.checkNotNull(removedArtworks);
                                sourceCollection.setArtworkCount(sourceCount - removedArtworks.size());
                                PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
                                ArrayList nameList = editorActivity.collectionList;
                                Utils2.checkNotNull(nameList);
                                Object nameItem = nameList.get(index);
                                Utils2.checkNotNull(nameItem);
                                String name = ((CollectionItem) nameItem).getName();
                                ArrayList countList = editorActivity.collectionList;
                                Utils2.checkNotNull(countList);
                                Object countItem = countList.get(index);
                                Utils2.checkNotNull(countItem);
                                PenLog.logDebug("com.talriren.pen.ui.collection.CollectionEditorActivity", logCategory,
                                        "setArtworkTotalCount > name =" + name + ", count = "
                                        + ((CollectionItem) countItem).getArtworkCount() + ",, left artwork count = "
                                        + sourceCollection.getArtworkCount());
                            }
                        }
                    }
                }
            }
            // The selection is cleared and the multi-select control is switched off before any
            // request is sent.
            selectedList.clear();
            editorActivity.selectAllArtworks(false);
            ArrayList moveList = editorActivity.moveList;
            WinsetMultipleSelection winsetMultipleSelection = editorActivity.selection;
            if (winsetMultipleSelection != null) {
                winsetMultipleSelection.setEnabled(false);
            }
            int moveListSize = moveList.size();
            // One request is sent for each queued batch, including any older batches still in
            // moveList.
            for (int index = 0; index < moveListSize; index++) {
                Object moveEntry = moveList.get(index);
                Utils2.requireNotNullMessage(moveEntry, "get(...)");
                CollectionEditorActivity.MoveArtworkItemList move = (CollectionEditorActivity.MoveArtworkItemList) moveEntry;
                // Each controller is bound to its batch's target collection id, and the move URL
                // gets the controller's id appended.
                BaseRequestController controller = new CollectionController(editorActivity, move.getMCollectionId());
                // Type 1 sends the reply to CollectionRequestCallback's move branch.
                controller.setRequestListener(new CollectionRequestCallback(editorActivity, 1));
                ArrayList<ArtworkItem> moveArtworks = move.getMArtworkList();
                if (moveArtworks != null) {
                    Collection.Companion.getClass();
                    // token 4 marks the move request in CollectionRequestCallback
                    controller.startInsert(4, Url.withAppendedId(Collection.ARTWORK_LIST_MOVE_URL, controller.getId()),
                            new androidx.core.app.CallbackDispatcher(moveArtworks, 0));
                }
                // Set once for each batch. CollectionRequestCallback resets it to false on a
                // token-4 success or on any move error.
                editorActivity.needsRefresh = true;
            }
        }
    }
}
