// Stands in for the pen SDK's SpenPenChangeListener.
package com.privivik.android.sdk.pen.engine;

import com.privivik.android.sdk.pen.SpenSettingPenInfo;

public interface SpenPenChangeListener {
    void onChanged(SpenSettingPenInfo info);
}
