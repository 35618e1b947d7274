/*
 * Maps a ConfigType to a newly built brush guide config. PEN and COLOR build theirs from the pen
 * value alone, so the margin argument only reaches the MARGIN config. A null type is rejected
 * before the switch runs.
 */
package com.privivik.android.sdk.pen.setting;

import kotlin.NoWhenBranchMatchedException;
import app.util.Utils2;

public final class SpenBrushGuideConfigFactory {
    public static final SpenBrushGuideConfigFactory INSTANCE = new SpenBrushGuideConfigFactory();

    private SpenBrushGuideConfigFactory() {
    }

    public static final SpenBrushGuideConfig createBrushGuideConfig(ConfigType configType, int pen, float margin) {
        Utils2.checkNotNullParameter(configType, "type");
        switch (configType) {
            case PEN:
                return new SpenBrushGuidePenConfig(pen);
            case COLOR:
                return new SpenBrushGuideColorConfig(pen);
            case MARGIN:
                return new SpenBrushGuideMarginConfig(pen, margin);
            // This cannot be reached with the three current constants; a constant added without
            // its own case makes the call throw.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public enum ConfigType {
        PEN,
        COLOR,
        MARGIN
    }
}
