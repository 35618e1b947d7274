/*
 * A ScrollView that keeps one SpenRoundClipHelper, which receives corner radii through setRadii
 * and gets the canvas at the start of each onDraw. It also widens the downward-scroll test:
 * canScrollVertically trusts the superclass first. Only when the superclass says no for a
 * non-negative direction does it compare the current offset with the largest offset that range and
 * extent allow.
 */
package com.privivik.android.sdk.pen.setting.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.privivik.android.sdk.pen.setting.util.SpenRoundClipHelper;

import app.util.Utils2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpenScrollView extends ScrollView {
    private static final String TAG = "DrawScrollView";

    private final SpenRoundClipHelper mRoundClipHelper = new SpenRoundClipHelper();

    /**
     * This is a shared instance of an empty type that holds no state or methods here.
     */
    public static final Companion Companion = new Companion(null);

    public SpenScrollView(Context context) {
        super(context);
        Utils2.checkNotNullParameter(context, "context");
    }

    public SpenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils2.checkNotNullParameter(context, "context");
    }

    public SpenScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Utils2.checkNotNullParameter(context, "context");
    }

    public SpenScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        Utils2.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean canScrollVertically(int i10) {
        boolean canScrollVertically = super.canScrollVertically(i10);
        // For downward checks, also report scrollable while the offset is still short of the scroll range
        if (!canScrollVertically && i10 >= 0) {
            int computeVerticalScrollOffset = computeVerticalScrollOffset();
            // This is the largest reachable offset. For example, a range of 1000 with an extent of
            // 400 gives 600, so an offset of 590 reports true and an offset of 600 reports false.
            int computeVerticalScrollRange = computeVerticalScrollRange() - computeVerticalScrollExtent();
            // A zero difference keeps the superclass answer of false. A negative one, when the
            // content is shorter than the view, also ends false for any non-negative offset.
            if (computeVerticalScrollRange != 0) {
                if (computeVerticalScrollOffset < computeVerticalScrollRange) {
                    canScrollVertically = true;
                } else {
                    canScrollVertically = false;
                }
            }
        }

        return canScrollVertically;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Utils2.checkNotNullParameter(canvas, "canvas");
        // This runs before super.onDraw so the helper sees the canvas before the scroll view draws
        // on it.
        mRoundClipHelper.applyRoundClip(canvas);
        super.onDraw(canvas);
    }

    public final void setRadii(float[] radii) {
        Utils2.checkNotNullParameter(radii, "radii");
        mRoundClipHelper.setCornerRadii(radii);
    }

    public static final class Companion {
        /**
         * The marker argument is ignored, and the constructor only delegates to the private
         * no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

}
