// Stands in for the pen SDK's SettingViewLongClickListener: told of a long press on a setting view.
package com.privivik.android.sdk.pen.setting.common;

import android.view.View;

public interface SettingViewLongClickListener {
    void onLongClick(View view);
}
