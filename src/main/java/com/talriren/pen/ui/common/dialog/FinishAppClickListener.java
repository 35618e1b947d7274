/*
 * Button handler that ends the whole activity task of the UpdatePopupDialog's host through
 * finishAffinity.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;

public final class FinishAppClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final UpdatePopupDialog owner;

    public FinishAppClickListener(UpdatePopupDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int buttonId) {
        // Action 0 is the Update button and 1 the Cancel button, as wired in
        // UpdatePopupDialog.createBuilder. Both branches end the task, but action 0 first passes
        // the activity to another call. A detached dialog (null activity) does nothing.
        switch (action) {
            case 0:
                if (owner.getActivity() != null) {
                    raltatia.jvm.internal.m_2.J1(owner.getActivity());
                    owner.getActivity().finishAffinity();
                }
                return;
            default:
                if (owner.getActivity() != null) {
                    owner.getActivity().finishAffinity();
                }
                return;
        }
    }
}
