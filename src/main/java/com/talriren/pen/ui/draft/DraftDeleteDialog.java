/*
 * Confirmation dialog for deleting a number of selected drafts. The plural message is built from
 * selectedCount. The positive button calls the callback's onConfirm with null. The caller sets
 * selectedCount and callback before showing it. After the dialog is recreated, prepareDialog
 * restores only the count from the saved bundle, so callback stays null until it is set again, and
 * a confirm does nothing in the meantime.
 */
package com.talriren.pen.ui.draft;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import listener.ConfirmationListener;
import app.brush.manager.BrushSettingsManager;

public final class DraftDeleteDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final BrushSettingsManager dialogKey = new BrushSettingsManager(9, 0);
    public static final String TAG = DraftDeleteDialog.class.getCanonicalName();
    /**
     * Number of drafts shown in the message. It picks the plural form and also fills the message's
     * format argument, so 1 and 3 can read differently. It is saved and restored under the "size"
     * key.
     */
    public int selectedCount;
    public ConfirmationListener callback;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both buttons use this listener, but only the positive button reaches the callback.
        // Cancel does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ConfirmationListener callback = this.callback;
            if (callback != null) {
                callback.onConfirm(null);
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("size", this.selectedCount);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.selectedCount = savedInstanceState.getInt("size");
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setMessage(getResources().getQuantityString(R.plurals.selected_draft_delete, this.selectedCount, this.selectedCount));
        builder.setPositiveButton(R.string.delete, this).setNegativeButton(R.string.dialog_cancel, this);
        return builder;
    }

    @Override
    public final int getSelectedButton() {
        return -1;
    }
}
