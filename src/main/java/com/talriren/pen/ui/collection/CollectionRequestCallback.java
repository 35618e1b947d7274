/*
 * Handles server replies for the collection editor's delete, move and reorder requests.
 * callbackType picks the branch for both success and error. A successful delete announces each
 * deleted artwork to the artwork observable, clears deleteList, posts a collection refresh and
 * refreshes the grid. A successful move with token 4 clears moveList, drops the fragment's request
 * cache and, when the source collection is now empty, refreshes the grid and removes the moved
 * items. A reorder reply with token 2 sets the result, clears reorderList and finishes the
 * activity. Delete and move end by updating the selection, hiding progress and calling
 * finishIfEmpty; the reorder branch does neither.
 */
package com.talriren.pen.ui.collection;

import android.os.Handler;
import android.os.Message;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController.Error;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.CollectionItem;

import java.util.ArrayList;

import app.drawing.layers.ArtworkListFragment;
import app.prefs.PenLog;
import app.task.ServerResponse;
import app.util.Utils2;

public final class CollectionRequestCallback implements RequestCallback {
    // 0: delete request, 1: move request, otherwise: reorder request
    public final int callbackType;
    public final CollectionEditorActivity activity;

    public CollectionRequestCallback(CollectionEditorActivity collectionEditorActivity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = collectionEditorActivity;
    }

    @Override
    public final void onError2(int i, Object obj, Error error, String str) {
        int callbackType = this.callbackType;
        CollectionEditorActivity collectionEditorActivity = this.activity;
        switch (callbackType) {
            // On a delete error deleteList is not cleared, and nothing is refreshed.
            case 0:
                Utils2.checkNotNullParameter(error, "error");
                collectionEditorActivity.showProgressDialog(false);
                PenLog.logError("com.talriren.pen.ui.collection.CollectionEditorActivity", PLog.LogCategory.NETWORK, error.toString());
                return;
            // On a move error moveList keeps its batches. The next moveArtworks call sends them
            // again along with its new batch.
            case 1:
                Utils2.checkNotNullParameter(error, "error");
                PenLog.logError("com.talriren.pen.ui.collection.CollectionEditorActivity", PLog.LogCategory.NETWORK, error.toString());
                collectionEditorActivity.updateSelectionEnabled();
                collectionEditorActivity.showProgressDialog(false);
                collectionEditorActivity.needsRefresh = false;
                return;
            // On a reorder error the error is only logged, and the activity stays open.
            default:
                Utils2.checkNotNullParameter(error, "error");
                PenLog.logError("com.talriren.pen.ui.collection.CollectionEditorActivity", PLog.LogCategory.NETWORK, error.toString());
                return;
        }
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response2) {
        int callbackType = this.callbackType;
        CollectionEditorActivity collectionEditorActivity = this.activity;
        switch (callbackType) {
            case 0: {
                Utils2.checkNotNullParameter(url, "url");
                Utils2.checkNotNullParameter(response2, "response");
                for (ArtworkItem artworkItem : (ArrayList<ArtworkItem>) collectionEditorActivity.deleteList) {
                    // Each deleted item goes out as its own message with what=4 on the artwork
                    // observable's handler, so it is delivered later on that handler's thread.
                    Handler handler = ObserverHub.getInstance().registry.getArtworkObservable().handler;
                    Message message = handler.obtainMessage(4);
                    message.obj = artworkItem;
                    handler.sendMessage(message);
                }
                // Cleared only after every message has been posted, so the next delete starts from
                // an empty list.
                collectionEditorActivity.deleteList.clear();
                collectionEditorActivity.setCollectionResult();
                PenLog.logDebug("com.talriren.pen.ui.collection.CollectionEditorActivity", PLog.LogCategory.COMMON, "requestDelete onComplete > mDeleteList clear ");
                ObserverHub.getInstance().registry.getCollectionObservable().postRefresh();
                collectionEditorActivity.stateChanged = true;
                ArtworkListFragment artworkListFragment = collectionEditorActivity.artworkFragment;
                if (artworkListFragment != null) {
                    artworkListFragment.refreshList();
                }
                collectionEditorActivity.updateSelectionEnabled();
                collectionEditorActivity.showProgressDialog(false);
                CollectionEditorActivity.finishIfEmpty(collectionEditorActivity);
                return;
            }
            case 1: {
                Utils2.checkNotNullParameter(url, "url");
                Utils2.checkNotNullParameter(response2, "response");
                // Only token 4 is handled. A success with any other token leaves moveList and
                // needsRefresh unchanged.
                if (i == 4) {
                    // The first token-4 success clears every queued batch, even if more move
                    // requests were sent at the same time.
                    collectionEditorActivity.moveList.clear();
                    PLog.LogCategory category = PLog.LogCategory.COMMON;
                    PenLog.logDebug("com.talriren.pen.ui.collection.CollectionEditorActivity", category, "requestMove onComplete> mMoveArtworkList cleared");
                    ObserverHub.getInstance().registry.getCollectionObservable().postRefresh();
                    collectionEditorActivity.needsRefresh = false;
                    ArrayList collectionList = collectionEditorActivity.collectionList;
                    if (collectionList != null) {
                        CollectionItem collectionItem = (CollectionItem) collectionList.get(collectionEditorActivity.selectedPosition);
                        boolean allMoved;
                        // A source count of 0, as lowered by moveArtworks, means every artwork was
                        // moved out. A null entry counts as not all moved.
                        if (collectionItem == null || collectionItem.getArtworkCount() != 0) {
                            allMoved = false;
                        } else {
                            allMoved = true;
                        }
                        if (allMoved) {
                            PenLog.logDebug("com.talriren.pen.ui.collection.CollectionEditorActivity", category, "requestMove onComplete> all artwork moved");
                            ArtworkListFragment artworkListFragment = collectionEditorActivity.artworkFragment;
                            if (artworkListFragment != null) {
                                artworkListFragment.refreshList();
                            }
                            CollectionArtworkFragment collectionArtworkFragment = collectionEditorActivity.artworkFragment;
                            if (collectionArtworkFragment != null) {
                                collectionArtworkFragment.removeMovedArtworks();
                            }
                        }
                    }
                    ArtworkListFragment currentFragment = collectionEditorActivity.artworkFragment;
                    if (currentFragment != null) {
                        BaseRequestController requestController = currentFragment.requestController;
                        if (requestController != null) {
                            // The fragment's request cache is dropped after every handled move,
                            // whether or not the source collection is now empty.
                            requestController.clearCache();
                        }
                    }
                    collectionEditorActivity.updateSelectionEnabled();
                    collectionEditorActivity.showProgressDialog(false);
                    CollectionEditorActivity.finishIfEmpty(collectionEditorActivity);
                }
                return;
            }
            default:
                Utils2.checkNotNullParameter(url, "url");
                Utils2.checkNotNullParameter(response2, "response");
                // Token 1 is only logged, token 2 finishes the activity, and any other token does
                // nothing.
                if (i != 1) {
                    if (i == 2) {
                        PenLog.logDebug("com.talriren.pen.ui.collection.CollectionEditorActivity", PLog.LogCategory.COMMON, "requestReorder onComplete > called, TOKEN = TOKEN_REORDER_BACK");
                        collectionEditorActivity.setCollectionResult();
                        ArrayList reorderList = collectionEditorActivity.reorderList;
                        if (reorderList != null) {
                            reorderList.clear();
                        }
                        collectionEditorActivity.finish();
                    }
                } else {
                    PenLog.logDebug("com.talriren.pen.ui.collection.CollectionEditorActivity", PLog.LogCategory.COMMON, "requestReorder onComplete > called, TOKEN = TOKEN_REORDER");
                }
                return;
        }
    }
}
