/*
 * Forwards a dialog button press to the owning VerifyAgeDialogFragment's resultListener as
 * onChoiceSelected(which), and does nothing when no listener is set. Type 0 (the positive button)
 * and type 1 (the negative button), as VerifyAgeDialogFragment creates them, follow the same path,
 * so the listener tells the buttons apart only by which.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;

import listener.DialogListener;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {

    public final int choiceType;
    public final VerifyAgeDialogFragment owner;

    public ChoiceClickListener(VerifyAgeDialogFragment verifyAgeDialogFragment, int s_type) {
        this.choiceType = s_type;
        this.owner = verifyAgeDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i_which) {
        switch (this.choiceType) {
            case 0:
                DialogListener dialogResultListener = this.owner.resultListener;
                if (dialogResultListener != null) {
                    dialogResultListener.onChoiceSelected(i_which);
                }
                return;
            default:
                DialogListener dialogResultListener2 = this.owner.resultListener;
                if (dialogResultListener2 != null) {
                    dialogResultListener2.onChoiceSelected(i_which);
                }
                return;
        }
    }
}
