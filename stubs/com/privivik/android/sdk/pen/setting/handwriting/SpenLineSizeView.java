// Stands in for the pen SDK's SpenLineSizeView: a view of the line size, drawn again on refresh.
package com.privivik.android.sdk.pen.setting.handwriting;

import android.content.Context;
import android.view.View;

public class SpenLineSizeView extends View {
    public SpenLineSizeView(Context context) {
        super(context);
    }

    public static void refreshLineSize(SpenLineSizeView view) {
        view.invalidate();
    }
}
