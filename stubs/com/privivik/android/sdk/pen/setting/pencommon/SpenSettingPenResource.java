// Stands in for the pen SDK's SpenSettingPenResource: a pen's name and the drawables it is shown with.
package com.privivik.android.sdk.pen.setting.pencommon;

import android.content.Context;

public class SpenSettingPenResource {
    private final String mName;

    public SpenSettingPenResource(String name, int nameId) {
        mName = name;
    }

    public void setResourceId(Context context, int bodyId, int colorUnselectedId, int colorSelectedId, int effectId,
            int hoverId) {
    }

    public String getName() {
        return mName;
    }
}
