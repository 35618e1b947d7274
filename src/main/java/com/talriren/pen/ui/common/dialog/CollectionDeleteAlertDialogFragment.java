/*
 * Keeps the dialog's type, item and count in fields so they survive recreation. prepareDialog
 * reads them from the saved state if there is one, otherwise from the arguments, and
 * onSaveInstanceState writes them back under the same keys. createBuilder picks the message from
 * deleteType. Only the positive button reaches the listener.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import listener.ConfirmationListener;

/**
 * Confirms a delete on the collection screens. The "type" argument holds a DELETE_TYPE ordinal:
 * COLLECTION_DELETE deletes the CollectionItem in "item", COLLECTION_EDITOR_ARTWORKS_DELETE
 * removes the "size" selected artworks from the collection. Delete reports to listener with the
 * collection's id, or null for the artworks.
 */
public class CollectionDeleteAlertDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = CollectionDeleteAlertDialogFragment.class.getCanonicalName();

    public enum DELETE_TYPE {
        COLLECTION_DELETE,
        COLLECTION_EDITOR_ARTWORKS_DELETE
    }

    public ConfirmationListener listener;
    /**
     * Kept when prepareDialog finds no bundle at all.
     */
    public DELETE_TYPE deleteType = DELETE_TYPE.COLLECTION_DELETE;
    public CollectionItem item;
    public int size;

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        Bundle data = savedInstanceState != null ? savedInstanceState : getArguments();
        if (data == null) {
            return;
        }
        // A missing "type" key reads as 0, which is COLLECTION_DELETE. Any value other than 0 or 1
        // throws ArrayIndexOutOfBoundsException.
        this.deleteType = DELETE_TYPE.values()[data.getInt("type")];
        this.item = data.getParcelable("item");
        this.size = data.getInt("size");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved as an ordinal, so reordering DELETE_TYPE changes how saved dialogs are read back.
        outState.putInt("type", this.deleteType.ordinal());
        outState.putParcelable("item", this.item);
        outState.putInt("size", this.size);
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        if (this.deleteType == DELETE_TYPE.COLLECTION_DELETE) {
            builder.setMessage(R.string.dialog_delete_collection_confirmation);
        } else {
            // size picks the plural form and is also the number shown. Example: size 3 selects the
            // form for 3 and inserts 3.
            builder.setMessage(getResources().getQuantityString(R.plurals.dialog_remove_artworks_from_collection, this.size, this.size));
        }
        builder.setPositiveButton(R.string.delete, this)
                .setNegativeButton(R.string.dialog_cancel, this);
        return builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cancel button, and any click while listener is null, does nothing.
        if (which == DialogInterface.BUTTON_POSITIVE && this.listener != null) {
            this.listener.onConfirm(this.item != null ? this.item.getId() : null);
        }
    }

    @Override
    public final int getSelectedButton() {
        // Names the positive button as the selected one for the base dialog.
        return DialogInterface.BUTTON_POSITIVE;
    }
}
