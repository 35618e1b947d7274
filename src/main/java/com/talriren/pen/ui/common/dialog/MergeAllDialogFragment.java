/*
 * Confirms a merge-all action with title and body text; the merge button passes the press to
 * listener, set by the host, and cancel has no listener. Nothing is saved, so after recreation
 * listener is null and merge gives no callback.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class MergeAllDialogFragment extends WinsetDialogFragment {

    public DialogInterface.OnClickListener listener;

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.merge_all_dialog_title);
        builder.setMessage(R.string.merge_all_dialog_body);
        builder.setPositiveButton(R.string.layer_action_popup_merge, listener)
                .setNegativeButton(R.string.dialog_cancel, null);
        return builder;
    }

}
