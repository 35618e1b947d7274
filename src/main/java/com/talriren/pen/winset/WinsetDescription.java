/*
 * A TextView that only reads an emphasized flag from index 0 of BUTTON_ATTRS, defaulting to false.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public class WinsetDescription extends TextView {
    public boolean emphasized;

    public WinsetDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.BUTTON_ATTRS);
        emphasized = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }
}
