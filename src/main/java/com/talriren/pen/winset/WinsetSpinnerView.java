/*
 * Spinner that adds nothing to AppCompatSpinner; onDetachedFromWindow only defers to the
 * superclass.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class WinsetSpinnerView extends AppCompatSpinner {
    public WinsetSpinnerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
