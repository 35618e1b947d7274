/*
 * Maps each CommentType ordinal to a case number: 1 for ARTWORK, 2 for FANBOOK and 0 for any other
 * constant. A constant missing at run time is skipped.
 */
package com.talriren.pen.ui.common.dialog;

public abstract class CommentTypeSwitchMap {
    public static final int[] types = new int[CommentEditorAlertDialogFragment.CommentType.values().length];

    static {
        try {
            types[CommentEditorAlertDialogFragment.CommentType.ARTWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            types[CommentEditorAlertDialogFragment.CommentType.FANBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
