// Stands in for the pen SDK's SpenGesture: the host has no pen gestures to report.
package com.privivik.android.sdk.pen.view.gesture;

import android.view.MotionEvent;

public class SpenGesture {
    public static void onTouchEvent(MotionEvent event, boolean isHover) {
    }
}
