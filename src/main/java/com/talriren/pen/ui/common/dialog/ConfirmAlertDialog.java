/*
 * Shows a message with a positive button, an optional negative button and an optional neutral
 * button, and reports the pressed button or a cancel to a DialogListener. The text and the button
 * switches are public fields that must be set before the base class builds the dialog through
 * createBuilder. None of them are written to saved state. On tablet-width screens the window gets
 * immersive flags.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import listener.DialogListener;
import app.util.Utils2;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AppCompatDialog;

public final class ConfirmAlertDialog extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public static final int DEFAULT_STATE = 0;

    public String message;
    public String positiveText;
    public String negativeText;

    /**
     * Both switches default to true; set one to false before showing to leave that button out.
     */
    public boolean showNeutralButton = true;
    public boolean showNegativeButton = true;

    public DialogListener listener;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancels reach the listener through the builder's cancel listener, which is set to this
        // fragment in createBuilder.
        Utils2.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }


    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Utils2.checkNotNullParameter(dialogInterface, "dialogInterface");
        if(listener != null) {
            listener.onChoiceSelected(i);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class creates the dialog; immersive flags are added only when there is a window
        // and the width check passes.
        this.dialog = (AppCompatDialog) super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if(window != null && DrawingViewUtils.isTabletWidth600(getActivity())) {
            DrawingViewUtils.setImmersiveFlags(window);
        }
        AppCompatDialog mAlertDialog = this.dialog;
        Utils2.requireNotNullMessage(mAlertDialog, "mAlertDialog");
        return mAlertDialog;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {

    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setMessage(message);

        // The positive button is always added, even when positiveText is null.
        builder.setPositiveButton(positiveText, this);
        if(showNegativeButton) builder.setNegativeButton(negativeText, this);
        // The neutral button is given null text, but its click still reaches onClick as
        // DialogInterface.BUTTON_NEUTRAL.
        if(showNeutralButton) builder.setNeutralButton(null, this);
        // Registering this fragment routes back-press and outside-touch cancels into onCancel and
        // from there to the listener.
        builder.setOnCancelListener(this);

        return builder;
    }

}
