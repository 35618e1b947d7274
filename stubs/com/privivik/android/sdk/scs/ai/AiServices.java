// Stands in for the AI services SDK's AiServices.
package com.privivik.android.sdk.scs.ai;

import android.content.Context;

import com.privivik.android.sdk.scs.ai.text.entity.BasicEntityExtractor;

public class AiServices {
    public static BasicEntityExtractor getBasicEntityExtractor(Context context) {
        return new BasicEntityExtractor();
    }
}
