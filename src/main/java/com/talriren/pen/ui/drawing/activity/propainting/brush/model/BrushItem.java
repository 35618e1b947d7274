package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;

/**
 * One brush of the library: a row of the brushes table, the files it was saved to and the pen
 * settings shown for it.
 */
public final class BrushItem {
    public long id;
    public String name;
    /** The name the brush was made with; built-in brushes are looked up and translated by it. */
    public String originalBrushName;
    public String categoryName;
    public String originalCategoryName;
    public String jsonPath;
    public String shapeBitmapPath;
    public String grainBitmapPath;
    public int sizeLevel;
    public int color;
    public int colorAlphaLevel;
    public int secondaryColor;
    public boolean isModified;
    public int order;
    public boolean isCustom;
    public String previewPath;
    public SpenSettingBrushInfo brushInfo;
    public SpenSettingBrushAttributeInfo attributeInfo;
    public boolean selected;
    public boolean checked;
    public boolean reorderable;
}
