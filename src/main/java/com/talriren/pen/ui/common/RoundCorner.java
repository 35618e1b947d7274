/*
 * Frame layout that overlays four corner images, sized and tinted from layout attributes; setColor
 * retints all four later.
 */
package com.talriren.pen.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privivik.pen.R;

import styleable.AppViewAttrs;

public class RoundCorner extends FrameLayout {
    public final ImageView topLeftCorner;
    public final ImageView topRightCorner;
    public final ImageView bottomLeftCorner;
    public final ImageView bottomRightCorner;

    public RoundCorner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Inflates the four corner views into this frame before they are looked up.
        View.inflate(getContext(), R.layout.artwork_detail_round_corner_layout, this);
        this.topLeftCorner     = findViewById(R.id.top_left_corner);
        this.topRightCorner    = findViewById(R.id.top_right_corner);
        this.bottomLeftCorner  = findViewById(R.id.bottom_left_corner);
        this.bottomRightCorner = findViewById(R.id.bottom_right_corner);

        TypedArray array = context.obtainStyledAttributes(attributeSet, AppViewAttrs.roundCorner);
        // The size at index 1 of the roundCorner styleable array is applied to all four corners;
        // set in the constructor, it takes effect at first layout.
        if (array.hasValue(1)) {
            int cornerSize = array.getDimensionPixelSize(1, 0);
            this.topLeftCorner.getLayoutParams().width  = cornerSize;
            this.topLeftCorner.getLayoutParams().height = cornerSize;
            this.topRightCorner.getLayoutParams().width  = cornerSize;
            this.topRightCorner.getLayoutParams().height = cornerSize;
            this.bottomLeftCorner.getLayoutParams().width  = cornerSize;
            this.bottomLeftCorner.getLayoutParams().height = cornerSize;
            this.bottomRightCorner.getLayoutParams().width  = cornerSize;
            this.bottomRightCorner.getLayoutParams().height = cornerSize;
        }

        // The color at index 0 tints the corner images through a color filter.
        if (array.hasValue(0)) {
            setColor(array.getColor(0, 0));
        }
        // A TypedArray must be recycled after use.
        array.recycle();
    }

    /**
     * Can be called at any time to retint all four corners together.
     */
    public void setColor(int color) {
        topLeftCorner.setColorFilter(color);
        topRightCorner.setColorFilter(color);
        bottomLeftCorner.setColorFilter(color);
        bottomRightCorner.setColorFilter(color);
    }
}
