/*
 * Message dialog that offers to open the palm rejection settings. The Settings button forwards to
 * the host activity when that activity implements DialogHost, and Cancel only dismisses.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import host.DialogHost;

public class PalmRejectionSettingsDialog extends WinsetDialogFragment {

    public DialogHost listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a DialogHost leaves listener null, so Settings then only closes the
        // dialog.
        if (context instanceof DialogHost) {
            listener = (DialogHost) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared on detach so a later click does not reach the detached activity.
        listener = null;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        final WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setMessage(R.string.palm_rejection_settings_popup_message)
                .setPositiveButton(R.string.settings,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A null listener, whether detached or never set, makes the button
                                // a plain dismiss.
                                if (listener != null) {
                                    listener.openSettingsForPalmRejection();
                                }
                            }
                        })
                .setNegativeButton(R.string.dialog_cancel, null);
        return builder;
    }
}
