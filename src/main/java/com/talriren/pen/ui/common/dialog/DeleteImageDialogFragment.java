/*
 * Confirms deleting an image: the delete button hands the press to listener, which the host sets
 * before showing, and cancel has no listener. Nothing is saved, so after recreation listener is
 * null and delete gives no callback.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class DeleteImageDialogFragment extends WinsetDialogFragment {

    public DialogInterface.OnClickListener listener;

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setMessage(R.string.dialog_delete_image_confirmation);
        builder.setPositiveButton(R.string.delete, listener)
                .setNegativeButton(R.string.dialog_cancel, null);
        return builder;
    }

    @Override
    public final int getSelectedButton() {
        return DialogInterface.BUTTON_POSITIVE;
    }
}
