/*
 * Notice dialog for child accounts with a continue and a cancel button, both handled by
 * ChildAccountClickListener. A cancel by any route, whether the cancel button or a dialog cancel
 * routed to onCancel, ends the whole task with finishAffinity. Outside touches do not cancel.
 */
package com.talriren.pen.ui.setup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

public class ChildAccountDialog extends WinsetDialogFragment {
    public static final int DEFAULT_MODE = 0;
    /**
     * Handed to the continue action; stays null when the no-argument constructor is used, as on
     * fragment recreation, and then continue only writes the preference.
     */
    public Fragment parentFragment;

    public ChildAccountDialog(Fragment fragment) {
        this.parentFragment = fragment;
    }

    public ChildAccountDialog() {
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // getActivity is null once the fragment is detached, so the finish is skipped.
        if (this.getActivity() != null) {
            this.getActivity().finishAffinity();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        this.dialog = (AppCompatDialog) super.onCreateDialog(bundle);
        this.dialog.setCanceledOnTouchOutside(false);
        // Routes dialog cancels to this fragment's onCancel, so its finishAffinity runs.
        this.dialog.setOnCancelListener(this);
        return this.dialog;
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        // Continue uses type 0 and cancel type 1; ChildAccountClickListener switches on that
        // value.
        WinsetDialogBuilder builder = new WinsetDialogBuilder(this.getActivity());
        builder.setMessage(R.string.child_account_notice_content);
        builder.setPositiveButton(R.string.verify_continue_button,  new ChildAccountClickListener(this, 0))
            .setNegativeButton(R.string.dialog_cancel,  new ChildAccountClickListener(this, 1));
        return builder;
    }
}
