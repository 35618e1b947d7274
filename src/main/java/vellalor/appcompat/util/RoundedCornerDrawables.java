/*
 * Draws up to four small corner drawables, tinted with one color, into the corners of a rectangle
 * taken from a view. The constructor loads the corner radius and the four drawables from resources
 * and tints them with one of two colors chosen by n_2.G(context). setCorners picks which corners
 * are drawn through a four-bit mask, setCornerColor retints chosen corners, and draw fills bounds
 * before drawCorners paints. corners starts at 0, so nothing is drawn until setCorners sets a bit.
 */
package vellalor.appcompat.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.privivik.pen.R;

import raltatia.jvm.internal.n_2;

public class RoundedCornerDrawables {
    public int color;
    // Corner flags: 1 top left, 2 top right, 4 bottom left, 8 bottom right.
    public int corners;
    /**
     * Side length in pixels of each square corner piece; getDimensionPixelSize rounds the
     * dimension to whole pixels.
     */
    public final int cornerRadius;
    /**
     * Overwritten on every draw call and read by subclasses as well as by drawCorners.
     */
    public final Rect bounds = new Rect();
    public final Drawable bottomLeftDrawable;
    public final Drawable bottomRightDrawable;
    public final Drawable topLeftDrawable;
    public final Drawable topRightDrawable;

    public RoundedCornerDrawables(Context context, boolean mutateDrawables) {
        Resources resources = context.getResources();
        this.cornerRadius = resources.getDimensionPixelSize(R.dimen.sesl_rounded_corner_radius);
        // The dark color resource is used when n_2.G returns false.
        boolean useDarkColor = !n_2.G(context);
        Resources.Theme theme = context.getTheme();
        // mutate() gives each drawable state not shared with other drawables loaded from the same
        // resource.
        if (mutateDrawables) {
            this.topLeftDrawable = resources.getDrawable(R.drawable.sesl_top_left_round, theme).mutate();
            this.topRightDrawable = resources.getDrawable(R.drawable.sesl_top_right_round, theme).mutate();
            this.bottomLeftDrawable = resources.getDrawable(R.drawable.sesl_bottom_left_round, theme).mutate();
            this.bottomRightDrawable = resources.getDrawable(R.drawable.sesl_bottom_right_round, theme).mutate();
        } else {
            this.topLeftDrawable = resources.getDrawable(R.drawable.sesl_top_left_round, theme);
            this.topRightDrawable = resources.getDrawable(R.drawable.sesl_top_right_round, theme);
            this.bottomLeftDrawable = resources.getDrawable(R.drawable.sesl_bottom_left_round, theme);
            this.bottomRightDrawable = resources.getDrawable(R.drawable.sesl_bottom_right_round, theme);
        }
        this.color = resources.getColor(useDarkColor ? R.color.sesl_round_and_bgcolor_dark : R.color.sesl_round_and_bgcolor_light);
        // SRC_IN keeps each drawable's alpha shape and replaces its color, so every corner is
        // filled with this.color; one filter object is set on all four drawables.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(this.color, PorterDuff.Mode.SRC_IN);
        this.topLeftDrawable.setColorFilter(porterDuffColorFilter);
        this.topRightDrawable.setColorFilter(porterDuffColorFilter);
        this.bottomLeftDrawable.setColorFilter(porterDuffColorFilter);
        this.bottomRightDrawable.setColorFilter(porterDuffColorFilter);
    }

    public void draw(View view, Canvas canvas) {
        int left;
        int top;
        // getX and getY include translation while getLeft and getTop do not; only translationY is
        // checked, so a view moved only along X uses its layout position.
        if (view.getTranslationY() != 0.0f) {
            left = Math.round(view.getX());
            top = Math.round(view.getY());
            // Shifts the canvas by the fraction lost to rounding plus 0.5, e.g. getY 10.3 gives
            // top 10 and a y shift of 0.8. The canvas keeps this translation after the method
            // returns.
            canvas.translate((view.getX() - left) + 0.5f, (view.getY() - top) + 0.5f);
        } else {
            left = view.getLeft();
            top = view.getTop();
        }
        this.bounds.set(left, top, view.getWidth() + left, view.getHeight() + top);
        drawCorners(canvas);
    }

    public final void drawCorners(Canvas canvas) {
        Rect rect = this.bounds;
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        // Corners are drawn in bit order 1, 2, 4, 8; with bounds (0,0,200,100) and radius 20
        // top-left gets (0,0,20,20) and bottom-right gets (180,80,200,100).
        if ((this.corners & 1) != 0) {
            Drawable drawable = this.topLeftDrawable;
            drawable.setBounds(left, top, this.cornerRadius + left, this.cornerRadius + top);
            drawable.draw(canvas);
        }
        if ((this.corners & 2) != 0) {
            Drawable drawable2 = this.topRightDrawable;
            drawable2.setBounds(right - this.cornerRadius, top, right, this.cornerRadius + top);
            drawable2.draw(canvas);
        }
        if ((this.corners & 4) != 0) {
            Drawable drawable3 = this.bottomLeftDrawable;
            drawable3.setBounds(left, bottom - this.cornerRadius, this.cornerRadius + left, bottom);
            drawable3.draw(canvas);
        }
        if ((this.corners & 8) != 0) {
            Drawable drawable4 = this.bottomRightDrawable;
            drawable4.setBounds(right - this.cornerRadius, bottom - this.cornerRadius, right, bottom);
            drawable4.draw(canvas);
        }
    }

    public final void setCornerColor(int corners, int color) {
        // A zero mask is rejected here, though setCorners accepts it.
        if (corners == 0) {
            throw new IllegalArgumentException("There is no rounded corner on = " + this);
        }
        // -16 has every bit set above the low four, so values like 16 or -1 throw while 1 to 15
        // pass.
        if ((corners & -16) != 0) {
            throw new IllegalArgumentException(android.support.v4.media.a_2.e("Use wrong rounded corners to the param, corners = ", corners));
        }
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        if ((corners & 1) != 0) {
            // this.color follows only the top-left corner; the other bits change just the filters.
            this.color = color;
            this.topLeftDrawable.setColorFilter(porterDuffColorFilter);
        }
        if ((corners & 2) != 0) {
            this.topRightDrawable.setColorFilter(porterDuffColorFilter);
        }
        if ((corners & 4) != 0) {
            this.bottomLeftDrawable.setColorFilter(porterDuffColorFilter);
        }
        if ((corners & 8) != 0) {
            this.bottomRightDrawable.setColorFilter(porterDuffColorFilter);
        }
    }

    /**
     * Accepts 0, which turns all corners off, and rejects any bit above the low four.
     */
    public final void setCorners(int corners) {
        if ((corners & -16) == 0) {
            this.corners = corners;
            return;
        }
        throw new IllegalArgumentException(android.support.v4.media.a_2.e("Use wrong rounded corners to the param, corners = ", corners));
    }
}
