// Stands in for the pen SDK's SpenPaintingControlManager: reports the frame of the painting's selection; draws no frame.
package com.privivik.android.sdk.pen.paintingcore;

import com.privivik.android.sdk.pen.control.SpenControlStyleInfo;
import com.privivik.android.sdk.pen.engine.core.SpenNativeControl;
import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;

public class SpenPaintingControlManager implements SpenIPaintingControlManager {
    private final SpenNativeControl mControl = new SpenNativeControl();
    private long mHandle = SpenNativeRuntime.put(mControl);

    public long getNativeHandle() {
        return mHandle;
    }

    @Override
    public SpenPaintingControlInfo getControlInfo() {
        if (mControl.painting == null || mControl.painting.getSelectedRect() == null) {
            return null;
        }
        SpenPaintingControlInfo info = new SpenPaintingControlInfo();
        info.controlRect = mControl.painting.getSelectedRect();
        return info;
    }

    @Override
    public void setControlListener(SpenPaintingControlListener listener) {
    }

    @Override
    public void setControlStyleInfo(SpenControlStyleInfo info) {
    }

    public void close() {
        SpenNativeRuntime.remove(mHandle);
        mHandle = 0;
    }
}
