/*
 * Holds one animation keyframe: a start and end value, the easing used between them, and the frame
 * span they cover within a LottieComposition. getStartProgress and getEndProgress turn that span
 * into fractions of the composition's frame range. They cache the results in startProgress and
 * endProgress, which start at Float.MIN_VALUE to mark them as not yet computed. A keyframe with no
 * composition reports the full range 0 to 1, and one with no interpolator of any kind counts as a
 * hold.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    public float startValueFloat = -3.9876458E6f;
    public float endValueFloat = -3.9876458E6f;
    public final LottieComposition composition;
    public float endProgress;
    public Float endFrame;
    public Object endValue;
    public PointF endPoint;
    public final Interpolator interpolator;
    public final float startFrame;
    public int startFrameInt;
    public int endFrameInt;
    /**
     * The normalized progress ([0,1]) at which startFrame lies.
     */
    public float startProgress;
    public final Object startValue;
    public PointF startPoint;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    /**
     * Keeps the PointF values in the Object fields startValue and endValue; startPoint and
     * endPoint stay null here.
     */
    public Keyframe(LottieComposition composition, PointF startValue, PointF endValue, Interpolator interpolator,
        Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        startFrameInt = 784923401;
        endFrameInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        startPoint = null;
        endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a static keyframe whose start and end are the same value; with no composition it
     * spans progress 0 to 1, and with no interpolators isHold returns true.
     */
    public Keyframe(Object startValueAndEndValue) {
        startFrameInt = 784923401;
        endFrameInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        startPoint = null;
        endPoint = null;
        composition = null;
        startValue = startValueAndEndValue;
        endValue = startValueAndEndValue;
        interpolator = null;
        xInterpolator = null;
        yInterpolator = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    /**
     * Single-interpolator form; passing a null interpolator makes the keyframe a hold.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
        Interpolator interpolator, float startFrame, Float endFrame) {
        startFrameInt = 784923401;
        endFrameInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        startPoint = null;
        endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        xInterpolator = null;
        yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Keyframe with separate x and y interpolators and no end frame.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
        Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        startFrameInt = 784923401;
        endFrameInt = 784923401;
        startProgress = Float.MIN_VALUE;
        endProgress = Float.MIN_VALUE;
        startPoint = null;
        endPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    /**
     * Returns 1 without caching when there is no composition, and 1 when endFrame is null.
     * Otherwise it adds the frame span divided by the composition's length to the start progress:
     * with composition frames 0 to 100, startFrame 25 and endFrame 50, that is 0.25 + 25/100 =
     * 0.5. The value is cached, so changing endFrame afterwards does not change it.
     */
    public final float getEndProgress() {
        if (composition == null) {
            return 1.f;
        } else {
            if (endProgress == Float.MIN_VALUE) {
                if (endFrame == null) {
                    endProgress = 1.f;
                } else {
                    float startProgress = getStartProgress();
                    float endFrameMinusStartFrame = endFrame - startFrame;
                    float duration =
                        composition.getEndFrame() - composition.getStartFrame();
                    endProgress = startProgress + (endFrameMinusStartFrame / duration);
                }
            }
            return endProgress;
        }
    }

    /**
     * Places startFrame within the composition's frame range and caches the result: frames 0 to
     * 100 with startFrame 25 give 0.25. Assigning startProgress directly to anything but
     * Float.MIN_VALUE makes this return that value.
     */
    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else {
            if (startProgress == Float.MIN_VALUE) {
                startProgress = (startFrame - composition.getStartFrame()) /
                    (composition.getEndFrame() - composition.getStartFrame());
            }
            return startProgress;
        }
    }

    /**
     * True only when the interpolator and both axis interpolators are null, as with the
     * single-value constructor.
     */
    public final boolean isHold() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Leaves out the axis interpolators, points and cached progress.
     */
    @Override
    public final String toString() {
        return "Keyframe{" +
            "startValue=" +
            startValue +
            ", endValue=" +
            endValue +
            ", " +
            "startFrame=" +
            startFrame +
            ", endFrame=" +
            endFrame +
            ", interpolator=" +
            interpolator +
            '}';
    }
}
