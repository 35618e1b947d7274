/*
 * Progress bar fixed in indeterminate mode with R.drawable.sesl_progress; both calls run after the
 * superclass constructor, so they override the layout attributes.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.util.AttributeSet;

import com.privivik.pen.R;

import vellalor.appcompat.widget.SeslProgressBar;

public class WinsetIndeterminateProgressBar extends SeslProgressBar {
    public WinsetIndeterminateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setIndeterminate(true);
        setIndeterminateDrawable(context.getDrawable(R.drawable.sesl_progress));
    }
}
