package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

import com.google.gson.annotations.SerializedName;

/**
 * The shape group of a saved brush. Only bitmapPath carries an explicit serialized name and is
 * reached through accessors. The rest are public fields.
 */
public final class BrushSettingsData {
    @SerializedName("bitmapPath")
    private String bitmapPath;
    public float scatter;
    public float rotation;
    public int count;
    public float countJitter;
    public boolean randomized;
    public boolean azimuth;
    public boolean flipX;
    public boolean flipY;
    public float roundness;
    public float pressureRoundness;
    public float tiltRoundness;

    public final String getBitmapPath() {
        return this.bitmapPath;
    }

    public final void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }
}
