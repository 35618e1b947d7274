/*
 * Shows the save_as_spp message with Save and Cancel buttons and passes the choice to an optional
 * DialogListener. Both buttons use this fragment as their click handler. onClick therefore
 * receives DialogInterface.BUTTON_POSITIVE (-1) for Save or BUTTON_NEGATIVE (-2) for Cancel and
 * passes it on unchanged.
 */
package com.talriren.pen.ui.draft;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.brush.manager.BrushSettingsManager;

import listener.DialogListener;

import app.util.Utils2;

import androidx.fragment.app.FragmentActivity;

public final class SaveAsSppDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {
    public static final BrushSettingsManager factory = new BrushSettingsManager(16, 0);
    public static final String TAG = SaveAsSppDialogFragment.class.getCanonicalName();
    public DialogListener listener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Utils2.checkNotNullParameter(dialogInterface, "dialog");
        DialogListener dialogListener = this.listener;
        // With no listener set, the choice is dropped.
        if (dialogListener != null) {
            dialogListener.onChoiceSelected(which);
        }
    }

    /**
     * Nothing to restore here; createBuilder supplies all the dialog content.
     */
    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is not attached to an activity.
        if (activity != null) {
            WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(activity);
            winsetDialogBuilder.setMessage(R.string.save_as_spp);
            winsetDialogBuilder.setPositiveButton(R.string.save, this).setNegativeButton(R.string.dialog_cancel, this);
            return winsetDialogBuilder;
        }
        return null;
    }
}
