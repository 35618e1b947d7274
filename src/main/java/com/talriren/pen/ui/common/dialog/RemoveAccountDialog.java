/*
 * Builds a confirmation dialog for removing the account. It has a title, a message, a remove
 * button handled by a DialogClickListener made with this fragment and kind 7, and a cancel button
 * with no listener, which only closes the dialog.
 */
package com.talriren.pen.ui.common.dialog;

import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class RemoveAccountDialog extends WinsetDialogFragment {
    public DialogCallback presenter;

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {

    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.remove_account_header);
        builder.setMessage(R.string.remove_account_dialog_confirm);
        builder.setPositiveButton(getString(R.string.remove_account_button), new com.facebook.login.DialogClickListener(this, 7));
        builder.setNegativeButton(getString(R.string.dialog_cancel), null);
        return builder;
    }

    @Override
    public final int getSelectedButton() {
        // Returns -1 instead of a button index.
        return -1;
    }
}
