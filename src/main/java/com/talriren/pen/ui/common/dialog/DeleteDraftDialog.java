/*
 * Asks the user to confirm deleting a draft. On the positive button, it deletes the draft through
 * DraftManager and then passes the draft id to a DeleteListener. prepareDialog reads the draft
 * from saved state or arguments under "draft_item", and onSaveInstanceState writes it back under
 * the same key. As a result the draft survives re-creation, but the listener field does not.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import callbacks.DeleteListener;
import app.database.DraftManager;
import app.brush.manager.BrushSettingsManager;
import app.util.Utils2;
import com.privivik.pen.R;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.fragment.app.FragmentActivity;

public final class DeleteDraftDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public static final BrushSettingsManager deleteDialogKey = new BrushSettingsManager(3, 0);

    public static final String TAG = DeleteDraftDialog.class.getCanonicalName();

    public DraftItem draft;
    public DeleteListener deleteDraftListener;

    @Override
    public final int getSelectedButton() {
        // Reports the positive button to the base class as the selected one.
        return DialogInterface.BUTTON_POSITIVE;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Utils2.checkNotNullParameter(dialog,  "dialog");
        // A draft with a non-null id is required; otherwise even the positive button does nothing.
        if(which == DialogInterface.BUTTON_POSITIVE && draft != null && draft.getId() != null) {
            // DraftManager is initialized before the static delete call.
            DraftManager.instance.ensureInitialized();
            DraftManager.deleteDraft(draft);
            // The listener is called only after deleteDraft returns, and it gets the same id that
            // was deleted.
            if(deleteDraftListener != null) deleteDraftListener.onDeleteConfirmed(draft.getId());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Utils2.checkNotNullParameter(outState,"outState");
        super.onSaveInstanceState(outState);
        outState.putParcelable("draft_item", draft);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        Bundle data = null;
        if(savedInstanceState != null) {
            data = savedInstanceState;
        } else {
            // When there are neither saved state nor arguments, draft keeps the value already in
            // the field. This means a draft set directly before showing still works.
            if(getArguments() == null) return;
            data = requireArguments();
        }
        // If the key is missing, draft becomes null and the positive button then does nothing.
        draft = data.getParcelable("draft_item");
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            WinsetDialogBuilder builder = new WinsetDialogBuilder(activity);
            builder.setMessage(R.string.dialog_delete_draft_confirmation);
            builder.setPositiveButton(R.string.delete, this)
                    .setNegativeButton(R.string.dialog_cancel, this);
            return builder;
        }
        return null;
    }
}
