/*
 * A RelativeLayout that draws rounded corners over its children with a RoundedCornerDrawables
 * helper after dispatching child drawing. The corner mask comes from an integer XML attribute, and
 * the corner color is the light theme color read from the view's own resources. Touch events are
 * never intercepted or consumed here.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import vellalor.appcompat.util.RoundedCornerDrawables;

import styleable.AppViewAttrs;

public class RoundedRelativeLayout extends RelativeLayout {

    public RoundedCornerDrawables roundedHelper;

    public RoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundedHelper = new RoundedCornerDrawables(getContext(), false);

        // Stays 0 when there are no attributes or the attribute is absent.
        int cornerAttrs = 0;
        if(attrs != null) {
            TypedArray ta = this.getResources().obtainAttributes(attrs, AppViewAttrs.ROUNDED_CORNERS);
            cornerAttrs = ta.getInteger(0, 0);
            ta.recycle();
        }

        roundedHelper.setCorners(cornerAttrs);
        roundedHelper.setCornerColor(cornerAttrs, getResources().getColor(R.color.light_theme_color));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the corners cover them.
        roundedHelper.draw(this, canvas);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
