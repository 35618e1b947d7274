/*
 * Displays an image and rounds its corners by erasing them. After the parent class draws the
 * image, a path that covers only the corner areas is painted with a clearing paint. The corner
 * sizes come from XML attributes or from the setters, as either one uniform radius or four
 * per-corner radii. updateClipPath rebuilds that path whenever the view size changes, and also
 * when radii change after the size is known. onMeasure can also replace the measured height with
 * the width times artworkRatio or bannerRatio.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.privivik.pen.R;

public class RoundedCornersImageView extends LoadingImageView {

    /**
     * The CLEAR transfer mode is set on this paint in loadAttributes, so drawing clipPath with it
     * turns every covered pixel transparent.
     */
    public final Paint   clipPaint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until the first updateClipPath. When all radii are zero it is an empty path with
     * the default fill type, so drawing it clears nothing.
     */
    public Path          clipPath;
    /**
     * Uniform corner radius in pixels. Any nonzero value takes precedence over the four per-corner
     * radii in updateClipPath.
     */
    public float         radius;
    public float         topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    /**
     * Height-to-width multipliers used by onMeasure. artworkRatio is checked first, and zero means
     * unused.
     */
    public double        artworkRatio, bannerRatio;


    public RoundedCornersImageView(Context context) {
        super(context, null);
        loadAttributes(null);
    }

    public RoundedCornersImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public Bitmap getBitmap() {
        // Works only when the drawable is a BitmapDrawable. Any other drawable type throws
        // ClassCastException, and a null drawable throws NullPointerException.
        return ((BitmapDrawable) this.getDrawable()).getBitmap();
    }
    public final void updateClipPath(int w, int h) {
        clipPath = new Path();
        if (radius != 0) {
            RectF rect = new RectF(0, 0, w, h);
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else if (topLeftRadius != 0 || topRightRadius != 0 || bottomLeftRadius != 0 || bottomRightRadius != 0) {
            RectF rect = new RectF(0, 0, w, h);
            // Path.addRoundRect takes an x and a y radius for each corner, clockwise from
            // top-left, so each value appears twice to make circular corners.
            float[] radii = new float[] {
                    topLeftRadius,      topLeftRadius,
                    topRightRadius,     topRightRadius,
                    bottomRightRadius,  bottomRightRadius,
                    bottomLeftRadius,   bottomLeftRadius};
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        } else {
            // Leaves the new path empty, so onDraw clears nothing when no radius is set.
            return;
        }
        // The inverse fill covers everything outside the rounded rectangle, which is only the
        // corner areas. For example, with a 100x100 view and radius 10, only the pixels inside
        // each 10x10 corner square that lie outside the arc are erased.
        clipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    public final void loadAttributes(AttributeSet attrs) {
        // The view gets its own hardware layer, so the CLEAR paint erases pixels inside this
        // view's layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // With null attributes, as from the one-argument constructor, every radius stays 0 and no
        // corners are cleared until a setter is called.
        if (attrs != null) {
            TypedArray typedArray = getResources().obtainAttributes(attrs,
                    new int[]{R.attr.radius, R.attr.topLeftRadius, R.attr.topRightRadius,
                            R.attr.bottomRightRadius, R.attr.bottomLeftRadius});
            try {
                // Each missing attribute falls back to this default. Since radius also falls back
                // to it, the per-corner values matter only when radius resolves to 0.
                float defaultRadius = getResources().getDimension(R.dimen.artwork_grid_item_radius);
                radius = typedArray.getDimension(0, defaultRadius);
                topLeftRadius = typedArray.getDimension(1, defaultRadius);
                topRightRadius = typedArray.getDimension(2, defaultRadius);
                bottomRightRadius = typedArray.getDimension(3, defaultRadius);
                bottomLeftRadius = typedArray.getDimension(4, defaultRadius);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if(typedArray != null)
                    typedArray.recycle();
            }
        }
    }

    /**
     * The parameter order is top-left, bottom-left, top-right, bottom-right, which is not the
     * clockwise order used in updateClipPath. Radius is reset to 0 so that the per-corner branch
     * is taken.
     */
    public final void setCornerRadii(float topLeft, float bottomLeft, float topRight, float bottomRight) {
        radius = 0;
        topLeftRadius = topLeft;
        bottomLeftRadius = bottomLeft;
        topRightRadius = topRight;
        bottomRightRadius = bottomRight;

        // Update the clip path if the view size is already known.
        final int width = getWidth(), height = getHeight();
        // Before layout the width and height are 0. In that case onSizeChanged builds the path
        // once the size is known.
        if (width != 0 && height != 0) {
            updateClipPath(width, height);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas.isOpaque()) {
            // Draw into a separate layer so the clearing paint only punches out this view's corners.
            final int w = canvas.getWidth(), h = canvas.getHeight();
            canvas.saveLayerAlpha(0, 0, w, h, 255);
        }
        super.onDraw(canvas);
        // The path is null until the first size change, so there is nothing to erase.
        if (clipPath != null) {
            canvas.drawPath(clipPath, clipPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int actionBarSize = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        // The usable height is the screen height minus the action bar height.
        int deviceHeight = displayMetrics.heightPixels - actionBarSize;
        int deviceWidth = displayMetrics.widthPixels;
        // When either usable dimension is below 200 px, both measure specs are replaced by the raw
        // value 100 before the parent class measures.
        if (deviceHeight < 200 || deviceWidth < 200) {
            widthMeasureSpec = 100;
            heightMeasureSpec = 100;
        }
        // The super's implementation calls setMeasuredDimension if appropriate
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (artworkRatio != 0) {
            // The height is the measured width times the ratio, truncated by the int cast. For
            // example, a width of 300 and a ratio of 1.5 give 450.
            int height = (int) (getMeasuredWidth() * artworkRatio);
            setMeasuredDimension(getMeasuredWidth(), height);
            // "Manually" (re)trigger onSizeChanged so the clip path is recalculated for
            // the new dimensions.
            onSizeChanged(getMeasuredWidth(), height, 0, 0);
        } else if (bannerRatio != 0) {
            // This ratio is used only when artworkRatio is 0. No onSizeChanged call is made here,
            // so the path is rebuilt when layout reports the new size.
            int height = (int) (getMeasuredWidth() * bannerRatio);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The onMeasure call passes 0 for the old sizes, so any nonzero size rebuilds the path.
        // When the size is unchanged, the path is not reallocated.
        if (w != oldw || h != oldh) {
            updateClipPath(w, h);
        }
    }

    /**
     * Takes effect on the next measure pass only. No new layout is requested here.
     */
    public void setArtworkRatio(double ratio) {
        this.artworkRatio = ratio;
    }

    public void setBannerRatio(double ratio) {
        this.bannerRatio = ratio;
    }

    /**
     * The per-corner radii are kept. A nonzero value overrides them, and 0 falls back to them on
     * the next path rebuild.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        int width = getWidth(), height = getHeight();

        if (width != 0 && height != 0)
            updateClipPath(width, height);
    }
}
