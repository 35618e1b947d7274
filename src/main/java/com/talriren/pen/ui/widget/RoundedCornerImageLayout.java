/*
 * A LoadingImageLayout whose inner image view is a RoundedCornersImageView, with corner radii read
 * from XML and pushed to that view on every measure pass. A uniform radius wins whenever
 * cornerRadius is nonzero or uniformRadius is set, and the four per-corner radii apply only when
 * both are off.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.privivik.pen.R;

import styleable.AppViewAttrs;

public class RoundedCornerImageLayout extends LoadingImageLayout {
    public float cornerRadius;
    public float topRightRadius;
    public float topLeftRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;
    /**
     * Set by setRadius only for a radius of 0, where it makes onMeasure apply that zero radius
     * instead of the per-corner values.
     */
    public boolean uniformRadius;
    
    public RoundedCornerImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initAttributes(Context context, AttributeSet attrs) {
        super.initAttributes(context, attrs);
        if(attrs == null) {
            return; 
        }

        TypedArray typedArray = getResources().obtainAttributes(attrs, AppViewAttrs.ROUNDED_CORNER_IMAGE_LAYOUT);

        try {
            float defaultRadius = getResources().getDimension(R.dimen.artwork_grid_item_radius);
            cornerRadius = typedArray.getDimension(2, defaultRadius);
            topRightRadius = typedArray.getDimension(3, defaultRadius);
            bottomRightRadius = typedArray.getDimension(4, defaultRadius);
            bottomLeftRadius = typedArray.getDimension(1, defaultRadius);
            topLeftRadius = typedArray.getDimension(0, defaultRadius);
        } 
        catch (Exception e) {
            e.printStackTrace();
        } 
        finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }
    
    @Override
    public final void createImageView() {
        imageView = new RoundedCornersImageView(getContext());
    }
    
    public RoundedCornersImageView getRoundedImageView() {
        return (RoundedCornersImageView)imageView;
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        // Radii are re-applied after each measure, so setRadius takes effect on the next layout
        // pass rather than immediately.
        if(uniformRadius) {
            ((RoundedCornersImageView) imageView).setRadius(cornerRadius);
            return;
        } 
        if(cornerRadius != 0) {
            ((RoundedCornersImageView) imageView).setRadius(cornerRadius);
            return;
        }
        // setCornerRadii takes top-left, bottom-left, top-right, bottom-right, in that order.
        if(topRightRadius != 0 || bottomRightRadius != 0 || topLeftRadius !=0 || bottomLeftRadius !=0) {
            ((RoundedCornersImageView) imageView).setCornerRadii(topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius);
            return;
        }
    }
    
    /**
     * Calls made before the image view exists are dropped.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if(imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public void setRadius(float radius) {
        // A radius of 0 sets uniformRadius, so a zero radius still overrides the per-corner
        // values; any other radius reaches the view through the cornerRadius check in onMeasure.
        uniformRadius = radius == 0;
        cornerRadius = radius;
    }
}
