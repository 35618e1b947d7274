// Stands in for the pen SDK's SpenBrushGuideControl: the drop guides shown while a part is moved; the stand-in shows none.
package com.privivik.android.sdk.pen.setting;

import android.view.View;

public class SpenBrushGuideControl {
    public View getPenGuideView(int alignment) {
        return null;
    }
}
