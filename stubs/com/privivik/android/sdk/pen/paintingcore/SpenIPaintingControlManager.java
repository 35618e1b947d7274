// Stands in for the pen SDK's SpenIPaintingControlManager.
package com.privivik.android.sdk.pen.paintingcore;

import com.privivik.android.sdk.pen.control.SpenControlStyleInfo;

public interface SpenIPaintingControlManager {
    SpenPaintingControlInfo getControlInfo();

    void setControlListener(SpenPaintingControlListener listener);

    void setControlStyleInfo(SpenControlStyleInfo info);
}
