// Stands in for the pen SDK's SpenTouchListener.
package com.privivik.android.sdk.pen.engine;

import android.view.MotionEvent;
import android.view.View;

public interface SpenTouchListener {
    boolean onTouch(View view, MotionEvent event);
}
