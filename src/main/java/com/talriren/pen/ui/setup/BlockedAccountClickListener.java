/*
 * Handles the two buttons of BlockedAccountDialog, one instance per button, bound to the owning
 * dialog and an index. Index 0 finishes the BlockedAccountActivity held by the dialog's presenter,
 * and any other index forwards onCancel to that presenter.
 */
package com.talriren.pen.ui.setup;

import android.content.DialogInterface;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;

public final class BlockedAccountClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 for the positive (contact) button and 1 for the negative (close) button, as wired in
     * BlockedAccountDialog.createBuilder; any non-zero value takes the cancel branch.
     */
    public final int caseIndex;
    public final BlockedAccountDialog owner;

    public BlockedAccountClickListener(BlockedAccountDialog blockedAccountDialog, int index) {
        this.caseIndex = index;
        this.owner = blockedAccountDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = this.caseIndex;
        BlockedAccountDialog dialogInstance = this.owner;
        switch (index) {
            case 0:
                // Read at click time, so a null presenter makes either button do nothing here.
                DialogCallback presenter = dialogInstance.presenter;
                BlockedAccountActivity activity;
                if (presenter != null) {
                    // Casts the presenter's target to BlockedAccountActivity; any other target
                    // type throws ClassCastException.
                    activity = (BlockedAccountActivity) presenter.target;
                    raltatia.jvm.internal.m_2.G1(activity);
                    activity.finish();
                    break;
                }
                break;
            default:
                DialogCallback presenter2 = dialogInstance.presenter;
                if (presenter2 != null) {
                    presenter2.onCancel();
                    break;
                }
                break;
        }
    }
}
