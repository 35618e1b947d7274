/*
 * Draws the corner drawables outside a rectangle instead of inside it: the top pieces hang just
 * below the bottom edge and the bottom pieces sit just above the top edge. It reuses the radius,
 * corner flags, tinted drawables and shared bounds set up by RoundedCornerDrawables. draw takes
 * the rectangle from a view's position and drawInRect from given coordinates. Both fill bounds and
 * then call drawInvertedCorners.
 */
package vellalor.appcompat.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class InvertedRoundedCornerDrawables extends RoundedCornerDrawables {
    public InvertedRoundedCornerDrawables(Context context) {
        // Passing false skips the mutate() calls in the base constructor, so the drawables are
        // used as loaded from resources.
        super(context, false);
    }

    // Top corners are drawn below the bottom edge, bottom corners above the top edge.
    private void drawInvertedCorners(Canvas canvas) {
        Rect rect = this.bounds;
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        if ((this.corners & 1) != 0) {
            Drawable drawable = this.topLeftDrawable;
            // Example with bounds (0,100,200,300) and radius 20: the top-left piece gets
            // (0,300,20,320), directly under the bottom edge.
            drawable.setBounds(left, bottom, this.cornerRadius + left, this.cornerRadius + bottom);
            drawable.draw(canvas);
        }
        if ((this.corners & 2) != 0) {
            Drawable drawable2 = this.topRightDrawable;
            drawable2.setBounds(right - this.cornerRadius, bottom, right, this.cornerRadius + bottom);
            drawable2.draw(canvas);
        }
        if ((this.corners & 4) != 0) {
            Drawable drawable3 = this.bottomLeftDrawable;
            // With the same bounds the bottom-left piece gets (0,80,20,100), directly over the top
            // edge.
            drawable3.setBounds(left, top - this.cornerRadius, this.cornerRadius + left, top);
            drawable3.draw(canvas);
        }
        if ((this.corners & 8) != 0) {
            Drawable drawable4 = this.bottomRightDrawable;
            drawable4.setBounds(right - this.cornerRadius, top - this.cornerRadius, right, top);
            drawable4.draw(canvas);
        }
    }

    @Override // vellalor.appcompat.util.RoundedCornerDrawables
    public final void draw(View view, Canvas canvas) {
        int left;
        int top;
        // Unlike the base draw, the rounded position is used without shifting the canvas by the
        // lost fraction.
        if (view.getTranslationY() != 0.0f) {
            left = Math.round(view.getX());
            top = Math.round(view.getY());
        } else {
            left = view.getLeft();
            top = view.getTop();
        }
        this.bounds.set(left, top, view.getWidth() + left, view.getHeight() + top);
        drawInvertedCorners(canvas);
    }

    /**
     * The left edge is always 0, so right works as the width of the strip.
     */
    public final void drawInRect(Canvas canvas, int top, int right, int bottom) {
        this.bounds.set(0, top, right, bottom);
        drawInvertedCorners(canvas);
    }
}
