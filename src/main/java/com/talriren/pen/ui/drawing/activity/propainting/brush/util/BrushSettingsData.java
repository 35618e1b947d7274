package com.talriren.pen.ui.drawing.activity.propainting.brush.util;

import com.google.gson.annotations.SerializedName;

/**
 * Only bitmapPath carries an explicit serialized name and is reached through accessors. The rest
 * are public fields.
 */
public final class BrushSettingsData {
    @SerializedName("bitmapPath")
    private String bitmapPath;
    public float first;
    public float second;
    public int mode;
    public float third;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public float fourth;
    public float fifth;
    public float sixth;

    public final String getBitmapPath() {
        return this.bitmapPath;
    }

    public final void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }
}
