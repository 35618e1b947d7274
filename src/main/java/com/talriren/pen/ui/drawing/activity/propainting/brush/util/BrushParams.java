package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * The rendering group of a saved brush. The mode and both blend modes are stored as indices
 * (BrushToolAttributeSettingUtil); everything defaults to 0 or false.
 */
public final class BrushParams {
    public int mode;
    public float flow;
    public float wetEdges;
    public float burntEdges;
    public int burntEdgesMode;
    public int blendMode;
    public boolean luminanceBlending;
}
