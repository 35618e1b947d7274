/*
 * Horizontal scroll view that, on API 28 with DeX mode set, still runs the normal touch handling
 * but never takes touches away from its children.
 */
package com.talriren.pen.ui.drawing.tool;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class PenupHorizontalScrollView extends HorizontalScrollView {
    /**
     * False by default, so interception is normal until setDexMode(true) is called.
     */
    public boolean dexModeEnabled;

    public PenupHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // On any other API level, or with the flag off, the standard result is returned unchanged.
        if (Build.VERSION.SDK_INT != 28 || !this.dexModeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // On API 28 in DeX mode the event is still passed on, but never intercepted.
        super.onInterceptTouchEvent(event);
        return false;
    }

    public void setDexMode(boolean enabled) {
        this.dexModeEnabled = enabled;
    }
}
