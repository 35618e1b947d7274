/*
 * Text view that picks a first-line or second-line text appearance from the integer at index 11 of
 * SECONDARY_TEXT_VIEW_ATTRS.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privivik.pen.R;

public class WinsetSecondaryTextView extends TextView {
    public WinsetSecondaryTextView(Context context, AttributeSet attr) {
        super(context, attr, 0);
        TypedArray typedArray = context
                .obtainStyledAttributes(attr, StyleableAttrs.SECONDARY_TEXT_VIEW_ATTRS);
        // A missing value counts as 1; values other than 1 or 2 keep the appearance from the
        // layout.
        int textLine = typedArray.getInt(11, 1);
        typedArray.recycle();
        if (textLine == 1) {
            setTextAppearance(R.style.TextAppearance_SecondaryTextFirstLine);
        } else if (textLine == 2) {
            setTextAppearance(R.style.TextAppearance_SecondaryTextSecondLine);
        }
    }
}
