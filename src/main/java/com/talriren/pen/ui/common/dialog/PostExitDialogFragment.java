package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

/**
 * Confirms leaving a post. Only Discard is wired to onClick, so listener only ever receives
 * BUTTON_POSITIVE.
 */
public class PostExitDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public listener.DialogListener listener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onChoiceSelected(which);
        }
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setMessage(R.string.post_exit_confirm_dialog_message);
        builder.setPositiveButton(R.string.dialog_discard, this)
                .setNegativeButton(R.string.dialog_cancel, null);

        return builder;
    }


}
