// Stands in for the pen SDK's SpenSettingFillColorInfo.
package com.privivik.android.sdk.pen;

public class SpenSettingFillColorInfo {
    public int fillColor = 0xFF000000;
    public int floodFillTolerance = 0;

    public SpenSettingFillColorInfo() {
    }

    public SpenSettingFillColorInfo(SpenSettingFillColorInfo info) {
        fillColor = info.fillColor;
        floodFillTolerance = info.floodFillTolerance;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpenSettingFillColorInfo && fillColor == ((SpenSettingFillColorInfo) o).fillColor
                && floodFillTolerance == ((SpenSettingFillColorInfo) o).floodFillTolerance;
    }

    @Override
    public int hashCode() {
        return fillColor * 31 + floodFillTolerance;
    }
}
