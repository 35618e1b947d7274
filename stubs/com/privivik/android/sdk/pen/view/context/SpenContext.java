// Stands in for the pen SDK's SpenContext: the native context handle the engine is made with.
package com.privivik.android.sdk.pen.view.context;

import android.content.Context;

import com.privivik.android.sdk.pen.engine.core.SpenNativeRuntime;
import com.privivik.android.sdk.pen.view.SpenConfiguration;
import com.privivik.android.sdk.pen.view.SpenDisplay;

public class SpenContext {
    private long mHandle;

    public SpenContext(Context context, long msgQueueHandle, SpenDisplay display, SpenConfiguration configuration,
            int rendererType) {
        mHandle = SpenNativeRuntime.put(this);
    }

    public long getHandle() {
        return mHandle;
    }

    public void close() {
        SpenNativeRuntime.remove(mHandle);
        mHandle = 0;
    }
}
