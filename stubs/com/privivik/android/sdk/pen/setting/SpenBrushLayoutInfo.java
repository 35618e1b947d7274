// Stands in for the pen SDK's SpenBrushLayoutInfo: how the brush layout places its pen and colour parts.
package com.privivik.android.sdk.pen.setting;

import com.privivik.android.sdk.pen.setting.pencommon.SpenSettingPenResource;

import java.util.List;

public class SpenBrushLayoutInfo {
    public int style;
    public int penViewType;
    public boolean moveable;
    public boolean isOpened;
    public float spaceRatio;
    public float penWidthRatio;
    public float penHeightRatio;
    public int penAlign;
    public float colorWidthRatio;
    public float colorHeightRatio;
    public int colorAlign;
    public List<SpenSettingPenResource> penResourceList;
}
