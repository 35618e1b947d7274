/*
 * Mutable holder whose fields are read and written directly, apart from bitmapPath, which is
 * reached only through its getter and setter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/** The grain (paper texture) group of a saved brush. */
public final class GrainAttribute {
    private String bitmapPath;
    public float movement;
    public float scale;
    public float rotation;
    public float depth;
    public float depthMinimum;
    public float depthJitter;
    public boolean offsetJitter;
    /** Position in BrushToolAttributeSettingUtil.BLEND_MODE_NAMES. */
    public int blendMode;
    public float brightness;
    public float contrast;
    public Object defaultGrain;

    public final String getBitmapPath() {
        return bitmapPath;
    }

    /**
     * Stores the reference as given, null included, with no check or side effect.
     */
    public final void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }
}
