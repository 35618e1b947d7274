package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

/** The wet mix (paint mixing) group of a saved brush. */
public final class WetMixAttribute {
    public float dilution;
    public float charge;
    public float attack;
    public float pull;
    public float grade;
    public float blur;
    public float blurJitter;
    public float waternessJitter;
}
