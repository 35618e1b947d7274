/*
 * Cancelling the dialog stops a running mask fill: it marks the MaskFillSession as stopped and
 * shuts down its executor. Both action branches do the same two steps in the same order.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.content.DialogInterface;

import app.drawing.export.MaskFillSession;
import app.util.Utils2;

public final class MaskAreaCancelListener implements DialogInterface.OnCancelListener
{
    public final int action;
    public final MaskFillSession maskArea;

    public MaskAreaCancelListener(final MaskFillSession maskArea, final int n)
    {
        this.action = n;
        this.maskArea = maskArea;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface)
    {
        // The action code does not change the result; case 0 and every other value run identical
        // steps.
        switch(action)
        {
            default:
            {
                Utils2.checkNotNullParameter(this.maskArea, "$spenColoringMaskArea");
                // stopped is set before shutdown so work still running can see it.
                this.maskArea.stopped = true;
                // The shutdown runs after stopped is set, so that ordering holds in both branches.
                this.maskArea.executor.shutdown();
                break;
            }

            case 0:
            {
                final int sDefaultValue = SpenColoringActivity.DEFAULT_VALUE;
                Utils2.checkNotNullParameter(this.maskArea, "$spenColoringMaskArea");
                // Same stop-then-shutdown order as the default branch.
                this.maskArea.stopped = true;
                this.maskArea.executor.shutdown();
                break;
            }
        }
    }
}
