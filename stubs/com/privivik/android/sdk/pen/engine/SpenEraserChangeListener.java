// Stands in for the pen SDK's SpenEraserChangeListener.
package com.privivik.android.sdk.pen.engine;

import com.privivik.android.sdk.pen.SpenSettingPenInfo;

public interface SpenEraserChangeListener {
    void onChanged(SpenSettingPenInfo info);
}
