package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The raised cell over the chosen swatch, drawn scaleXRatio by scaleYRatio times a cell. It
 * outlines itself in white on the dark rows and in black elsewhere, so it stays visible.
 */
public class SelectionIndicatorView extends View {
    public float scaleXRatio = 1.0f;
    public float scaleYRatio = 1.0f;
    public boolean useDrawableBackground = true;
    public boolean isDarkColor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectionIndicatorView(Context context) {
        super(context);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsDarkColor(boolean isDarkColor) {
        this.isDarkColor = isDarkColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.borderPaint.setColor(this.isDarkColor ? Color.WHITE : Color.BLACK);
        float inset = this.borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, this.borderPaint);
    }
}
