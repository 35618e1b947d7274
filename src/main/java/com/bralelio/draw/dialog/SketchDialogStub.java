package com.bralelio.draw.dialog;

/**
 * Has no fields or methods; it only occupies this package.
 */
public class SketchDialogStub {
}
