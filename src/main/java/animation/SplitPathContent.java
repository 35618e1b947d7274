/*
 * Immutable holder of animatable properties for a content model: a composition value, an
 * AnimatableValue that may be split per axis, two keyframe factories and five float keyframe
 * factories. Because toContent yields null, consumers read these fields directly instead of
 * drawing through content.
 */
package animation;

import com.airbnb.lottie.v_2;

import composition.CompositionValue;
import content.Content;
import layer.Layer;
import model.ContentModel;

public final class SplitPathContent implements ContentModel {
    public final KeyframeFactory opacity;
    public final KeyframeFactory position;
    public final ShapeKeyframeFactory rotation;
    public final ShapeKeyframeFactory scale;
    public final ShapeKeyframeFactory skew;
    public final ShapeKeyframeFactory trim;
    public final AnimatableValue xDimension;
    public final ShapeKeyframeFactory mask;
    public final CompositionValue composition;

    /**
     * The parameter order differs from the field order. Position comes third and opacity fifth,
     * and both are KeyframeFactory, so swapping them would still compile.
     */
    public SplitPathContent(
            CompositionValue composition,
            AnimatableValue xDimension,
            KeyframeFactory position,
            ShapeKeyframeFactory rotation,
            KeyframeFactory opacity,
            ShapeKeyframeFactory scale,
            ShapeKeyframeFactory skew,
            ShapeKeyframeFactory trim,
            ShapeKeyframeFactory mask) {
        this.composition = composition;
        this.xDimension = xDimension;
        this.position = position;
        this.rotation = rotation;
        this.opacity = opacity;
        this.scale = scale;
        this.skew = skew;
        this.trim = trim;
        this.mask = mask;
    }

    // Only holds animated values; there is no drawable content of its own.
    @Override
    public final Content toContent(v_2 drawable, Layer layer) {
        return null;
    }
}
