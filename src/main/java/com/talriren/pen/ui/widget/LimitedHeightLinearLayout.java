package com.talriren.pen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LimitedHeightLinearLayout extends LinearLayout {
    public int maxHeight;

    public LimitedHeightLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Caps the height at maxHeight while keeping the parent's mode; an unspecified mode becomes
     * AT_MOST maxHeight. For example, AT_MOST 900 with
     * maxHeight 600 becomes AT_MOST 600. A maxHeight of 0 or less means no cap.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Get measured height
        int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        //Check if max limit presents
        if (maxHeight > 0 && (heightMode == View.MeasureSpec.UNSPECIFIED || maxHeight < measuredHeight)) {
            //Set up height mode
            if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                heightMode = View.MeasureSpec.AT_MOST;
            }

            //Set up new height measure specification
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, heightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * The new limit applies at the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
