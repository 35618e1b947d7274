// Stands in for the pen SDK's SpenHoverPointerIcon: keeps whether tool tips are on; the host shows no hover icons.
package com.privivik.android.sdk.pen.engine.pointericon;

import android.content.Context;
import android.view.View;

public class SpenHoverPointerIcon {
    private boolean mToolTipEnabled;

    public SpenHoverPointerIcon(Context context, View view) {
    }

    public void setPenIconStyle(int style) {
    }

    public void setToolTipEnabled(boolean enabled) {
        mToolTipEnabled = enabled;
    }

    public boolean isToolTipEnabled() {
        return mToolTipEnabled;
    }

    public void removeHoveringIcon() {
    }

    public void close() {
    }
}
