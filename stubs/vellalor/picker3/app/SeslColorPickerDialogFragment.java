// Stand-in for the AndroidX fork's colour picker dialog: an OK/Cancel dialog that reports the colour it holds.
package vellalor.picker3.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * On OK, reports the current_color argument's colour unchanged: unlike the fork's dialog, it shows
 * no picker to change it.
 */
public class SeslColorPickerDialogFragment extends AppCompatDialogFragment implements DialogInterface.OnClickListener {

    /** Told the colour the picker holds. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    public OnColorChangedListener colorChangedListener;
    public int color;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (savedInstanceState == null && arguments != null && arguments.containsKey("current_color")) {
            color = (Integer) arguments.getSerializable("current_color");
        }
        return new AlertDialog.Builder(requireContext())
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && colorChangedListener != null) {
            colorChangedListener.onColorChanged(color);
        }
    }
}
