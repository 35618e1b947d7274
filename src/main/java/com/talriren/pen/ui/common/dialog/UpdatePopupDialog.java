/*
 * Update prompt that taps outside cannot close. Its Update and Cancel buttons both end the app's
 * task through FinishAppClickListener, and Update first makes an extra call with the activity.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AlertDialog;

public class UpdatePopupDialog extends WinsetDialogFragment {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Key presses on the dialog go to a DialogKeyListener of kind 4 bound to this fragment.
        dialog.setOnKeyListener(new DialogKeyListener(this, 4));
        return dialog;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        final WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        // Action codes 0 and 1 select the Update and Cancel branches of FinishAppClickListener.
        builder.setMessage(R.string.update_popup_message)
                .setPositiveButton(R.string.update,
                        new FinishAppClickListener(this,0))
                .setNegativeButton(R.string.dialog_cancel,
                        new FinishAppClickListener(this,1));
        return builder;
    }
}
