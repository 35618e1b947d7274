// Stands in for the pen SDK's SpenBrushPenLayoutInterface: the pen part of the brush layout.
package com.privivik.android.sdk.pen.setting.drawing;

import java.util.List;

public interface SpenBrushPenLayoutInterface {
    interface OnActionListener {
        void onPenClicked(String penName, boolean isSelected);
    }

    void setPenInfoList(List penInfoList);

    void setPenInfo(String penName, int color);

    void setActionListener(OnActionListener listener);

    int getPenCount();

    int getSelectedPenPosition();
}
