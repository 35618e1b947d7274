/*
 * Handles the editor activity's bottom navigation bar. The move item opens the collection picker.
 * The delete item first checks the network, then shows a CollectionDeleteAlertDialogFragment whose
 * arguments carry the number of selected artworks and the delete type, and whose listener is the
 * activity's deleteAlertListener. Items with any other id do nothing.
 */
package com.talriren.pen.ui.collection;

import android.os.Bundle;
import android.view.MenuItem;

import com.privivik.pen.R;
import com.google.android.material.navigation.NavigationBarView;
import com.talriren.pen.ui.common.dialog.CollectionDeleteAlertDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.ArrayList;

import app.prefs.NetworkUtils;
import app.util.Utils2;

public final class CollectionBottomMenuListener implements NavigationBarView.OnItemSelectedListener {
    public final CollectionEditorActivity activity;

    public CollectionBottomMenuListener(CollectionEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        CollectionEditorActivity collectionEditorActivity = this.activity;
        Utils2.checkNotNullParameter(collectionEditorActivity, "this$0");
        Utils2.checkNotNullParameter(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        if (itemId != R.id.delete) {
            if (itemId == R.id.move) {
                collectionEditorActivity.openCollectionPicker();
            }
        } else if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        } else {
            ArrayList selectedList = collectionEditorActivity.selectedList;
            if (selectedList != null) {
                // The delete type travels as its enum ordinal under "type", so the dialog has to
                // map the int back to the enum. For example, with 3 artworks selected the bundle
                // holds size=3.
                int ordinal = CollectionDeleteAlertDialogFragment.DELETE_TYPE.COLLECTION_EDITOR_ARTWORKS_DELETE.ordinal();
                String tag = CollectionDeleteAlertDialogFragment.TAG;
                int size = selectedList.size();
                Bundle bundle = new Bundle();
                bundle.putInt("size", size);
                bundle.putInt("type", ordinal);
                CollectionDeleteAlertDialogFragment collectionDeleteAlertDialogFragment = new CollectionDeleteAlertDialogFragment();
                collectionDeleteAlertDialogFragment.setArguments(bundle);
                collectionDeleteAlertDialogFragment.listener = collectionEditorActivity.deleteAlertListener;
                WinsetDialogFragment.showFragment(collectionEditorActivity, collectionDeleteAlertDialogFragment);
            }
        }
        // Returns true for every item, including ones that are ignored, so the navigation bar
        // treats each selection as handled.
        return true;
    }
}
