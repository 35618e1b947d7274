package com.talriren.pen.ui.common.dialog;

/**
 * Maps DELETE_TYPE ordinals to switch case numbers. Any ordinal not listed stays 0.
 */
public abstract class DeleteTypeSwitchMap {
    public static final int[] $SwitchMap$com$paint$pen$ui$common$dialog$ColorPaletteDeleteAlertDialogFragment$DELETE_TYPE = new int[ColorPaletteDeleteAlertDialogFragment.DELETE_TYPE.values().length];

    static {
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            $SwitchMap$com$paint$pen$ui$common$dialog$ColorPaletteDeleteAlertDialogFragment$DELETE_TYPE[ColorPaletteDeleteAlertDialogFragment.DELETE_TYPE.PALETTE_DELETE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$paint$pen$ui$common$dialog$ColorPaletteDeleteAlertDialogFragment$DELETE_TYPE[ColorPaletteDeleteAlertDialogFragment.DELETE_TYPE.PALETTE_EDITOR_DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
    }
}
