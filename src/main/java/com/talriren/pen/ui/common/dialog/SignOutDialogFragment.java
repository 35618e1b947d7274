/*
 * Builds a sign-out confirmation with a title, an explanation, an OK button and a Cancel button.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class SignOutDialogFragment extends WinsetDialogFragment {
    public static final int SIGN_OUT_REQUEST = 0;
    /**
     * Read when createBuilder runs, so it must be set before the dialog is created; it receives
     * the OK click.
     */
    public DialogInterface.OnClickListener confirmListener;

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder mDialogBuilder = new WinsetDialogBuilder(getContext());
        mDialogBuilder.setTitle(R.string.menu_sign_out);
        mDialogBuilder.setPositiveButton(R.string.dialog_ok, this.confirmListener);
        mDialogBuilder.setMessage(R.string.sign_out_explain);
        // With a null listener, Cancel only closes the dialog.
        mDialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        return mDialogBuilder;
    }
}
