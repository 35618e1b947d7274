/*
 * Wraps a DrawingSaveDialog in a dialog fragment and forwards each button choice and every
 * dismissal to a DialogListener. onCreateDialog creates that dialog directly rather than through
 * createBuilder. On the basic painting screen at tablet width, the dialog window gets immersive
 * flags. positiveEnabled is applied to the positive button each time the fragment starts.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import listener.DialogListener;

import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.bralelio.draw.dialog.DrawingSaveDialog;

import androidx.fragment.app.FragmentActivity;

public class ChoiceDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public DialogListener listener;
    /**
     * This is applied in onStart, and only when positiveButton is non-null. Set it before the
     * fragment starts for it to take effect on that start.
     */
    public boolean positiveEnabled = true;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(listener != null) {
            // The raw button constant is passed through unchanged, for example
            // DialogInterface.BUTTON_POSITIVE.
            listener.onChoiceSelected(which);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The listener is handed to the dialog when it is created, so it must be assigned before
        // the dialog is built.
        dialog = new DrawingSaveDialog(getContext(), listener);
        FragmentActivity activity = getActivity();
        if(activity instanceof SpenBasicPaintingBaseActivity) {
            Window window = dialog.getWindow();
            if(window != null && DrawingViewUtils.isTabletWidth600(activity)) {
                DrawingViewUtils.setImmersiveFlags(window);
            }
        }
        return dialog;
    }


    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal reports onCancel, so the listener may get onCancel even after a choice
        // has been made.
        if(listener !=null) listener.onCancel();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if(positiveButton != null) {
            positiveButton.setEnabled(positiveEnabled);
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        return null;
    }

    @Override
    public void prepareDialog(Bundle savedInstanceState) {
    }
}
