/*
 * Routes a dialog button press to one of three branches picked by the type given at construction,
 * with target and code supplying the object and value each branch uses. Type 0 hands code and the
 * dialog's activity to a helper, type 1 finishes the activity only for code 5004, and any other
 * type forwards the pressed button to a DrawingSettingsHelper.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;

import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingSettingsHelper;

public final class ActionClickHandler implements DialogInterface.OnClickListener {

    public final Object target;
    public final int code;
    public final int type;

    public ActionClickHandler(Object obj, int code, int type) {
        super();
        this.type = type;
        this.target = obj;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        int code = this.code;
        Object target = this.target;
        // target must be a StoragePermissionDialog for types 0 and 1 and a DrawingSettingsHelper
        // otherwise, or the cast throws ClassCastException.
        switch (type) {
            case 0:
                raltatia.jvm.internal.m_2.o0(code, ((StoragePermissionDialog) target).getActivity());
                return;
            case 1:
                StoragePermissionDialog dialog1 = (StoragePermissionDialog) target;
                if (code == 5004) {
                    // getActivity returns null once the fragment is detached, so the check skips
                    // finishing in that case.
                    if (dialog1.getActivity() != null) {
                        dialog1.getActivity().finish();
                    }
                }
                break;
            default:
                DrawingSettingsHelper drawingSettingsHelper = (DrawingSettingsHelper) target;
                int i2;
                // Codes 11 and 4 pass through unchanged and every other code collapses to 8, so
                // code 7 sends 8 while code 4 sends 4.
                if (code == 11 || code == 4) {
                    i2 = code;
                } else {
                    i2 = 8;
                }
                drawingSettingsHelper.handleResult(which, i2);
                break;
        }
    }
}
