// Stands in for the pen SDK's SpenSwitchView: a row with a switch, whose state the row shows as selected.
package com.privivik.android.sdk.pen.setting.common;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class SpenSwitchView extends LinearLayout {
    public SpenSwitchView(Context context) {
        super(context);
    }

    public static void onSwitchCheckedChanged(SpenSwitchView view, CompoundButton button, boolean isChecked) {
        view.setSelected(isChecked);
    }
}
