/*
 * Lookup table from DIALOG_MODE ordinals to fixed case numbers. IMPORT_PICTURE maps to 1,
 * REFERENCE maps to 2, and every other mode stays 0.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;

public abstract class DialogModeSwitchMap {
    public static final int[] $SwitchMap$com$paint$pen$ui$common$dialog$ImageChooserDialogFragment$DIALOG_MODE;

    static {
        int[] is = new int[ImageChooserDialogFragment.DIALOG_MODE.values().length];
        // If an enum constant is missing, a NoSuchFieldError is raised. Catching it leaves that
        // slot at 0 instead of failing class initialisation.
        try {
            is[ImageChooserDialogFragment.DIALOG_MODE.IMPORT_PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ImageChooserDialogFragment.DIALOG_MODE.REFERENCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$paint$pen$ui$common$dialog$ImageChooserDialogFragment$DIALOG_MODE = is;
    }
}
