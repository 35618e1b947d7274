/*
 * Builds a delete-confirmation dialog whose plural message depends on dialogType and count. Both
 * fields survive recreation: onSaveInstanceState writes them under "type" and "count", and
 * prepareDialog reads them back.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import listener.ConfirmationListener;

/**
 * Confirms deleting brushes: dialogType 1 the brush open in the brush settings, otherwise the
 * count brushes checked in the brush list. Delete reports to listener; cancel reports nothing.
 */
public class ConfirmDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * This is not saved in the bundle, so after recreation it stays null until it is set again; a
     * Delete click then reports nothing.
     */
    public ConfirmationListener listener;
    public int dialogType;
    public int count;

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // A null bundle (first creation) leaves the fields as the creator set them.
        if (savedInstanceState != null) {
            this.dialogType = savedInstanceState.getInt("type");
            this.count = savedInstanceState.getInt("count");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", this.dialogType);
        outState.putInt("count", this.count);
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        // A dialogType of 1 forces the count to 1; for example, type 0 with count 3 picks the
        // plural form for 3 and formats 3 into the message.
        int count = this.dialogType == 1 ? 1 : this.count;
        builder.setMessage(getResources().getQuantityString(R.plurals.dialog_delete_brushes, count, count));
        // This fragment handles both buttons, and onClick acts only on the positive one.
        builder.setPositiveButton(R.string.delete, this).setNegativeButton(R.string.dialog_cancel, this);
        return builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && this.listener != null) {
            this.listener.onConfirm(null);
        }
    }

    @Override
    public final int getSelectedButton() {
        return DialogInterface.BUTTON_POSITIVE;
    }
}
