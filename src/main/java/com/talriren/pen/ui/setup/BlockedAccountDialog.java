/*
 * Dialog fragment for a blocked account, with a title, a message and two buttons, each wired to a
 * BlockedAccountClickListener carrying its own index. The buttons reach the activity only through
 * the presenter field, so that field must be set before a click for either button to act.
 */
package com.talriren.pen.ui.setup;

import android.app.Dialog;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.DialogKeyListener;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class BlockedAccountDialog extends WinsetDialogFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * Shared with both click listeners, which read it when clicked rather than when created.
     */
    public DialogCallback presenter;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        (this.dialog = this.createBuilder().create())
        .setCanceledOnTouchOutside(false);
        // Outside touches no longer cancel, so the user has to pick a button; key events are
        // handled by DialogKeyListener.
        this.dialog.setOnKeyListener(new DialogKeyListener(this, 9));
        return this.dialog;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {}

    @Override
    public final WinsetDialogBuilder createBuilder() {
        // Index 0 marks the contact button and 1 the close button; the listener switches on that
        // index.
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.personal_data_restricted_title))
            .setMessage(getString(R.string.personal_data_restricted_message))
            .setPositiveButton(getString(R.string.help_contact_us), new BlockedAccountClickListener(this, 0))
            .setNegativeButton(getString(R.string.close), new BlockedAccountClickListener(this, 1));
        return builder;
    }
}
