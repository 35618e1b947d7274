/*
 * Handles the result of loading the list of collections for the editor activity. On success it
 * stores the parsed list in collectionList. If no position has been chosen yet, it finds the index
 * of the current collection by id, and it can then show the collection dialog. On error it hides
 * the progress dialog, logs the error and shows a data-load failure dialog wired to moveListener.
 * After any response, successful or not, a collection holding exactly one artwork gets all its
 * artworks selected.
 */
package com.talriren.pen.ui.collection;

import android.os.Parcelable;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController.Error;
import com.talriren.pen.controller.StoryListController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.ArrayList;

import app.prefs.PenLog;
import app.task.ServerResponse;
import app.util.Utils2;

public final class CollectionLoadCallback implements RequestCallback {
    public final CollectionEditorActivity activity;
    /**
     * Chosen by whoever creates the callback. It only matters when the id search below runs.
     */
    public final boolean showDialogAfterLoad;

    public CollectionLoadCallback(CollectionEditorActivity collectionEditorActivity, boolean showDialogAfterLoad) {
        this.activity = collectionEditorActivity;
        this.showDialogAfterLoad = showDialogAfterLoad;
    }

    @Override
    public final void onError2(int i, Object obj, Error error, String str) {
        Utils2.checkNotNullParameter(error, "error");
        PenLog.logError("com.talriren.pen.ui.collection.CollectionEditorActivity", PLog.LogCategory.NETWORK, error.toString());
        CollectionEditorActivity collectionEditorActivity = this.activity;
        collectionEditorActivity.showProgressDialog(false);
        WinsetDialogFragment.showFragment(collectionEditorActivity,
                ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL, 8, collectionEditorActivity.moveListener, null));
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response2) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response2, "response");
        CollectionEditorActivity collectionEditorActivity = this.activity;
        // Used only as the "false" value in the one-artwork check at the end.
        int singleArtwork = 0;
        collectionEditorActivity.showProgressDialog(false);
        if (response2.isSuccess()) {
            StoryListController listRequest = collectionEditorActivity.listRequest;
            ArrayList list;
            if (listRequest != null) {
                list = listRequest.getList(url, response2);
            } else {
                list = null;
            }
            // A failed parse or a missing listRequest leaves collectionList null, replacing any
            // earlier list.
            collectionEditorActivity.collectionList = list;
            // The search also runs when selectedPosition is 0. For example, with ids [a, b, c] and
            // the current collection b, selectedPosition becomes 1. If no id matches, the position
            // stays as it was.
            if (list != null && collectionEditorActivity.selectedPosition <= 0 && collectionEditorActivity.collection != null) {
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    BaseItem collection = collectionEditorActivity.collection;
                    Utils2.checkNotNull(collection);
                    String id = collection.getId();
                    ArrayList collectionList = collectionEditorActivity.collectionList;
                    Utils2.checkNotNull(collectionList);
                    Object item = collectionList.get(index);
                    Utils2.checkNotNull(item);
                    if (Utils2.equalsNullSafe(id, ((CollectionItem) item).getId())) {
                        collectionEditorActivity.selectedPosition = index;
                        break;
                    }
                }
                // The dialog is shown only when the search branch was entered, that is, when the
                // list loaded and the current collection is set.
                if (this.showDialogAfterLoad) {
                    collectionEditorActivity.showCollectionDialog();
                }
            }
        }
        CollectionItem collection = collectionEditorActivity.collection;
        // This runs after failed responses too. For example, with getArtworkCount() == 1 the
        // condition is 1 != 0, so everything is selected. With 0 or 2 it is false.
        if ((collection != null && collection.getArtworkCount() == 1 ? 1 : singleArtwork) != 0) {
            collectionEditorActivity.selectAllArtworks(true);
        }
    }
}
