/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package com.talriren.pen.ui.common.dialog;

public interface DialogAction {}
