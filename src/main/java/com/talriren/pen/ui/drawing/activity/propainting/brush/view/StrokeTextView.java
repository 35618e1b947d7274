/*
 * Draws TextView text with an outline. When the stroke width is positive, onDraw paints the text
 * twice through the parent: first as a stroke in the outline color, then filled in the normal text
 * color. The constructor reads the color and width from XML attributes. invalidate is blocked
 * while the two passes run.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import styleable.AppViewAttrs;

public class StrokeTextView extends TextView {
    public int strokeColor;
    public boolean drawingStroke;
    public float strokeWidth;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0,0);
        if (attrs != null) {
            try {
                TypedArray attrArray = context.obtainStyledAttributes(attrs, AppViewAttrs.STROKE_TEXT_VIEW);
                // Slots 2 and 3 of the styleable array give the outline color, which defaults to
                // the current text color, and the width in dp, which defaults to 0.
                strokeColor = attrArray.getColor(2, getCurrentTextColor());
                strokeWidth = attrArray.getFloat(3, 0);
                attrArray.recycle();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            strokeColor = getCurrentTextColor();
            strokeWidth = 0;
        }
        // The width read above is still in dp and is turned into pixels only here. If reading the
        // attributes throws, both fields stay 0, so no outline is drawn.
        setStrokeWidth(strokeWidth);
    }

    // setTextColor() during the two-pass draw would otherwise request another redraw
    @Override
    public final void invalidate() {
        if (drawingStroke)
            return;

        super.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            drawingStroke = true;

            final int textColor = getCurrentTextColor();
            final Paint paint = getPaint();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);

            setTextColor(strokeColor);
            super.onDraw(canvas);

            // The fill style and the saved color are restored so the second pass paints the normal
            // text over the outline, and later draws start from the plain paint.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            setTextColor(textColor);
            super.onDraw(canvas);

            drawingStroke = false;
        } else {
            super.onDraw(canvas);
        }
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Takes a value in dp and converts it through ViewUtils. Neither setter asks for a redraw, so
     * a change shows only at the next draw.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = ViewUtils.dpToPixels(getContext(), strokeWidth);
    }
}
