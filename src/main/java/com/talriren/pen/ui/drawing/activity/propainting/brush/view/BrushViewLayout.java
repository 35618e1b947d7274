/*
 * Caps the measured size of a CardView at maxWidth and maxHeight read from layout attributes; a
 * missing attribute defaults to Integer.MAX_VALUE, and a cap of 0 or less leaves that dimension as
 * the parent offered it.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import styleable.AppViewAttrs;

import androidx.cardview.widget.CardView;

public class BrushViewLayout extends CardView {
    public int maxHeight;
    public int maxWidth;

    public BrushViewLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // If reading the attributes throws, both caps keep their field default of 0, which
        // onMeasure treats as no cap.
        try {
            TypedArray obtainAttributes = getContext().obtainStyledAttributes(attributeSet, AppViewAttrs.brushViewLayout);
            maxWidth = obtainAttributes.getDimensionPixelSize(1, Integer.MAX_VALUE);
            maxHeight = obtainAttributes.getDimensionPixelSize(0, Integer.MAX_VALUE);
            obtainAttributes.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = this.maxWidth;
        // Only the size is replaced and the parent's mode kept: a parent offering 1000px AT_MOST
        // with maxWidth 600 gives 600px AT_MOST, while an offer of 400px is left alone.
        if (maxWidth > 0 && maxWidth < widthSize) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = this.maxHeight;
        if (maxHeight > 0 && maxHeight < heightSize) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.getMode(heightMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
