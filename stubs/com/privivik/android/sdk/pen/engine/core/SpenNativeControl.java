// Stands in for the pen SDK's native control of a painting view: the frame around what is selected.
package com.privivik.android.sdk.pen.engine.core;

public final class SpenNativeControl {
    /** The painting the control belongs to, once the view has joined them. */
    public SpenNativePainting painting;
}
