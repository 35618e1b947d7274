/*
 * Confirms discarding a filter edit: the positive button calls DalmeViaActivity.discardChanges on
 * the activity held by activityRef, while cancel has no listener. prepareDialog restores nothing,
 * so activityRef, set by the host, is not carried over when the fragment is recreated.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.dalmevia.DalmeViaActivity;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class DalmeViaDiscardDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public vellalor.core.app.DialogScreenHolder activityRef;
    @Override
    public final void prepareDialog(Bundle savedInstanceState) {

    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setMessage(R.string.discard_filter);
        // Only the positive button is wired to onClick; cancel gives no callback.
        builder.setPositiveButton(R.string.dialog_discard, this)
                .setNegativeButton(R.string.dialog_cancel, null);
        return builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Without activityRef nothing is discarded. Its b field is cast, so it must hold an
        // DalmeViaActivity.
        if(which == DialogInterface.BUTTON_POSITIVE && activityRef != null) {
            DalmeViaActivity context = (DalmeViaActivity) activityRef.b;
            DalmeViaActivity.discardChanges(context);
        }
    }
}
