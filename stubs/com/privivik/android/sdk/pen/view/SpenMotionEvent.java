// Stands in for the pen SDK's SpenMotionEvent: a motion event as the native side receives it.
package com.privivik.android.sdk.pen.view;

import android.view.MotionEvent;

public class SpenMotionEvent {
    private final MotionEvent mEvent;

    public SpenMotionEvent(MotionEvent event) {
        mEvent = MotionEvent.obtain(event);
    }

    public MotionEvent getMotionEvent() {
        return mEvent;
    }
}
