/*
 * An interface with no methods, held by CollectionMoveDialogFragment in its listener field.
 */
package com.talriren.pen.ui.common.dialog;

public interface DialogListener {}
