package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/**
 * The pen property group of a saved brush: the stamp preview flag and six floats, false and 0
 * on a new instance.
 */
public final class FlagFloatSet7 {
    public boolean stampPreview;
    public float maxOpacity;
    public float maxSize;
    public float minOpacity;
    public float minSize;
    public float previewSize;
    public float smudgePull;
}
