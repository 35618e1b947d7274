// Stands in for the pen SDK's SpenUserLabelSlider: a labelled slider, drawn again on refresh.
package com.privivik.android.sdk.pen.setting.handwriting;

import android.content.Context;
import android.view.View;

public class SpenUserLabelSlider extends View {
    public SpenUserLabelSlider(Context context) {
        super(context);
    }

    public static void refreshLabels(SpenUserLabelSlider view) {
        view.invalidate();
    }
}
