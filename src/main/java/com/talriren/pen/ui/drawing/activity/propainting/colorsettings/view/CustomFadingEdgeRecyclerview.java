/*
 * A RecyclerView that replaces the platform fading edge with a gradient it paints itself, and
 * clips its content to a rectangle whose four corner radii are set separately. Orientation decides
 * which edge fades. It is taken from a LinearLayoutManager present at construction, or set later
 * through setOrientation, which also installs a new layout manager. The gradient runs from the
 * panel background colour at the start edge to transparent, and is painted only while
 * fadingEnabled is true.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomFadingEdgeRecyclerview extends RecyclerView {
    /**
     * Compared against LinearLayoutManager constants. Any value other than VERTICAL makes
     * dispatchDraw paint the left-edge fade.
     */
    public int orientation;
    public boolean fadingEnabled;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public CustomFadingEdgeRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                orientation = LinearLayoutManager.VERTICAL;
                setHorizontalFadingEdgeEnabled(false);
                setVerticalFadingEdgeEnabled(true);
            } else if (layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                orientation = LinearLayoutManager.HORIZONTAL;
                setVerticalFadingEdgeEnabled(false);
                setHorizontalFadingEdgeEnabled(true);
            }
        }

        // One length serves both directions, so it applies to whichever edge is enabled.
        setFadingEdgeLength(getResources().getDimensionPixelSize(R.dimen.color_panel_favorite_palette_padding_start));

        addOnScrollListener(new vellalor.recyclerview.widget.KindScrollListener(this, 4));
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // The four strengths return zero so the framework draws no fade of its own. The enabled
        // flags still matter, because getVerticalFadingEdgeLength and
        // getHorizontalFadingEdgeLength return zero for a disabled direction.
        return 0f;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 0f;
    }

    @Override
    public float getRightFadingEdgeStrength() {
        return 0f;
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        return 0f;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the gradient lands over them.
        super.dispatchDraw(canvas);
        if (fadingEnabled) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                final int topEdgeStartPosition = getPaddingTop();
                // For example, a top padding of 8 and a fade length of 24 give a rectangle 32
                // pixels tall, but the gradient covers only y 0 to 24. With CLAMP, the remaining
                // rows take the end colour, which is transparent.
                final int edgeHeight = topEdgeStartPosition + getVerticalFadingEdgeLength();
                final int bgColor = DrawingViewUtils.isLightBarsEnabled() ?
                        getResources().getColor(R.color.color_panel_bg_dark) :
                        getResources().getColor(R.color.color_panel_bg);

                Paint paint = new Paint();
                paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f,
                        getVerticalFadingEdgeLength(), bgColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
                canvas.drawRect(0.0f, 0.0f, getWidth(), edgeHeight, paint);


            } else {

                final int leftEdgeStartPosition = 0;
                // The horizontal fade starts at x 0 and ignores left padding, so the rectangle is
                // exactly one fade length wide.
                final int edgeWidth = leftEdgeStartPosition + getHorizontalFadingEdgeLength();
                final int bgColor = DrawingViewUtils.isLightBarsEnabled() ?
                        getResources().getColor(R.color.color_panel_bg_dark) :
                        getResources().getColor(R.color.color_panel_bg);

                Paint paint = new Paint();
                paint.setShader(new LinearGradient(0.0f, 0.0f, getHorizontalFadingEdgeLength(), 0.0f, bgColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0.0f, edgeWidth, getHeight(), paint);

            }
        }
    }
    @Override
    public final void onDraw(Canvas canvas) {

        Path path = new Path();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // Path.addRoundRect takes x and y radius pairs clockwise from the top-left, so each corner
        // here is circular.
        float[] cornerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);

        // Clipping before super.onDraw keeps the RecyclerView's own drawing inside the rounded
        // outline.
        canvas.clipPath(path);

        super.onDraw(canvas); // Call the superclass's onDraw() method to draw the RecyclerView content
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            setVerticalFadingEdgeEnabled(false);
            setHorizontalFadingEdgeEnabled(true);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            setHorizontalFadingEdgeEnabled(false);
            setVerticalFadingEdgeEnabled(true);
        }
        getContext();
        // Any layout manager set earlier is replaced. For a value other than HORIZONTAL or
        // VERTICAL the fading flags stay unchanged, and LinearLayoutManager rejects the value with
        // an IllegalArgumentException.
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
    }

}
