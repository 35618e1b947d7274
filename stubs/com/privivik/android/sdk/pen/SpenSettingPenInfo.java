// Stands in for the pen SDK's SpenSettingPenInfo.
package com.privivik.android.sdk.pen;

import java.util.Objects;

public class SpenSettingPenInfo {
    public String name = "";
    public float size = 10.0f;
    public int sizeLevel = 0;
    public int color = 0xFF000000;
    public boolean isCurvable = true;
    public boolean isEraserEnabled = false;
    public int particleDensity = 0;
    public float particleSize = 0.0f;
    public boolean isFixedWidth = false;

    public SpenSettingPenInfo() {
    }

    public SpenSettingPenInfo(SpenSettingPenInfo info) {
        name = info.name;
        size = info.size;
        sizeLevel = info.sizeLevel;
        color = info.color;
        isCurvable = info.isCurvable;
        isEraserEnabled = info.isEraserEnabled;
        particleDensity = info.particleDensity;
        particleSize = info.particleSize;
        isFixedWidth = info.isFixedWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SpenSettingPenInfo)) {
            return false;
        }
        SpenSettingPenInfo p = (SpenSettingPenInfo) o;
        return Objects.equals(name, p.name) && size == p.size && sizeLevel == p.sizeLevel && color == p.color
                && isCurvable == p.isCurvable && isEraserEnabled == p.isEraserEnabled
                && particleDensity == p.particleDensity && particleSize == p.particleSize && isFixedWidth == p.isFixedWidth;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, size, sizeLevel, color);
    }
}
