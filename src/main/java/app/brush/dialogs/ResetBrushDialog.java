/*
 * Asks the user to confirm resetting the brush settings, using a message with reset and cancel
 * buttons built in createBuilder, while the superclass creates the dialog itself. A positive click
 * restores the settings on the brush settings view of the listener's fragment.
 */
package app.brush.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.brush.actions.BrushActionCallback;
import app.brush.actions.BrushSettingsFragment;
import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.ChoiceDialog;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AlertDialog;

public class ResetBrushDialog
        extends WinsetDialogFragment
        implements DialogInterface.OnClickListener {

    public static final String TAG = ChoiceDialog.class.getCanonicalName();
    public BrushActionCallback listener;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.listener != null) {
            BrushSettingsFragment brushSettingsFragment = this.listener.fragment;
            // -1 is DialogInterface.BUTTON_POSITIVE, so only the reset button restores the
            // settings.
            if (i == -1) {
                brushSettingsFragment.brushSettingsView.restoreSettings();
            } else {
                // Any other button only calls getClass, which changes nothing but throws if the
                // listener's fragment is null.
                brushSettingsFragment.getClass();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The superclass dialog is cast to AlertDialog, and any other type throws ClassCastException.
        this.dialog = (AlertDialog) super.onCreateDialog(bundle);
        return this.dialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(getActivity());
        winsetDialogBuilder.setMessage(R.string.brush_settings_reset_brush_settings);
        // Both buttons are sent to onClick in this fragment, which tells them apart by their
        // index.
        winsetDialogBuilder.setPositiveButton(R.string.reset_image_source_description, this).setNegativeButton(R.string.dialog_cancel, this);
        return winsetDialogBuilder;
    }
}
