// Stands in for the pen SDK's SpenPaintingViewCore: the pens and tool actions of the painting engine.
package com.privivik.android.sdk.pen.painting;

import com.privivik.android.sdk.pen.SpenSettingPenInfo;
import com.privivik.android.sdk.pen.engine.core.SpenNativePainting;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;
import com.privivik.android.sdk.pen.view.SpenDisplay;

public class SpenPaintingViewCore {
    private final SpenNativePainting mEngine;

    public SpenPaintingViewCore(long handle) {
        mEngine = SpenNativeRuntime.get(handle);
    }

    public void setPenSettingInfo(SpenSettingPenInfo info, SpenDisplay display) {
        mEngine.setPenSettingInfo(info);
    }

    public void setEraserSettingInfo(SpenSettingPenInfo info, SpenDisplay display) {
        mEngine.setEraserSettingInfo(info);
    }

    public float getPenSize() {
        return mEngine.getPenSettingInfo().size;
    }

    public int getPenParticleDensity() {
        return mEngine.getPenSettingInfo().particleDensity;
    }

    public String getPenStyle() {
        return mEngine.getPenSettingInfo().name;
    }

    public int getToolTypeAction(int toolType) {
        return mEngine.getToolTypeAction(toolType);
    }

    public void setToolTypeAction(int toolType, int action) {
        mEngine.setToolTypeAction(toolType, action);
    }
}
