package com.talriren.pen.ui.common;

/**
 * Declares no methods; the type of ZoomableImageView's listener field.
 */
public interface SnsAuthListener {
}
