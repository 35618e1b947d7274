/*
 * A LinearLayout that draws rounded corners over its children. After the children are dispatched,
 * a RoundedCornerDrawables helper paints the corners. Which corners are rounded comes from an
 * integer XML attribute, and the corner color is the light theme color resolved through the
 * application context. The layout itself declines touch events.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;

import vellalor.appcompat.util.RoundedCornerDrawables;
import vellalor.core.app.ThemeHelper;

import styleable.AppViewAttrs;
import compat.ColorUtils;

public class RoundedLinearLayout extends LinearLayout {

    public RoundedCornerDrawables roundedHelper;

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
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
        // Requires PenUpApp.instance to be set before this view is inflated.
        Context applicationContext = PenUpApp.instance.getApplicationContext();
        // Forces class initialization before the color lookup.
        Object ignored = ThemeHelper.a;
        roundedHelper.setCornerColor(cornerAttrs, ColorUtils.getColor(applicationContext, R.color.light_theme_color));
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Runs after the children draw, so the corners are painted on top of them.
        roundedHelper.draw(this, canvas);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children still receive touches. onTouchEvent returning false leaves
        // unhandled touches to the parent.
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
