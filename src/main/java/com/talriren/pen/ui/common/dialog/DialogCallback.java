/*
 * Empty marker type for dialog listeners; it declares no methods.
 */
package com.talriren.pen.ui.common.dialog;

public interface DialogCallback {
}
