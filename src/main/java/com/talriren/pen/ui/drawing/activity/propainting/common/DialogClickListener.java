/*
 * Dialog button handler that passes the pressed button index to a ProDrawingCommandConsumer, run
 * on the owning activity if one is present. Kind 0 targets a PaintToolbarHelper and passes 3 as
 * the consumer's last argument. Other kinds target a DrawingDialogHelper and pass 4.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.content.DialogInterface;

import app.drawing.actions.ProDrawingCommandConsumer;

import java.util.WeakHashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0: {
                PaintToolbarHelper paintToolbarHelper = (PaintToolbarHelper) obj;
                // ifPresent skips the command when the helper has no activity.
                paintToolbarHelper.findActivity().ifPresent(new ProDrawingCommandConsumer(paintToolbarHelper, which, 3));
                return;
            }
            default: {
                DrawingDialogHelper drawingDialogHelper = (DrawingDialogHelper) obj;
                WeakHashMap instances = DrawingDialogHelper.instances;
                drawingDialogHelper.getActivity().ifPresent(new ProDrawingCommandConsumer(drawingDialogHelper, which, 4));
                return;
            }
        }
    }
}
