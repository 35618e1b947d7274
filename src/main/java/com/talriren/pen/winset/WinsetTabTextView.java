package com.talriren.pen.winset;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privivik.pen.R;

public class WinsetTabTextView extends TextView {
    public WinsetTabTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTextAppearance(R.style.TextAppearance_TabText);
    }

    // Shifts the text down by the space below the baseline before drawing.
    @Override
    public final void onDraw(Canvas canvas) {
        // For example, height 48 and baseline 36 draw the text 12 px lower.
        canvas.translate(0.0f, getHeight() - getBaseline());
        super.onDraw(canvas);
    }
}
