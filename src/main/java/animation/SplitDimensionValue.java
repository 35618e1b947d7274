/*
 * Animates a value as two separate float tracks. createValue joins new float animations from the x
 * and y factories into one split-dimension animation, and the value counts as animated when either
 * track is.
 */
package animation;

import java.util.List;

import keyframe.FloatKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionAnimation;

public final class SplitDimensionValue implements AnimatableValue {
  public final ShapeKeyframeFactory xDimension;
  public final ShapeKeyframeFactory yDimension;

  public SplitDimensionValue(
          ShapeKeyframeFactory xDimension, ShapeKeyframeFactory yDimension) {
    this.xDimension = xDimension;
    this.yDimension = yDimension;
  }

  @Override
  public final KeyframeAnimation createValue() {
    // The casts hold because ShapeKeyframeFactory always returns a FloatKeyframeAnimation.
    return new SplitDimensionAnimation(
        (FloatKeyframeAnimation) xDimension.createValue(), (FloatKeyframeAnimation) yDimension.createValue());
  }

  @Override
  public final List getKeyframes() {
    // There is no combined keyframe list, so callers must read each axis factory instead.
    throw new UnsupportedOperationException(
        "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
  }

  @Override
  public final boolean isAnimated() {
    return xDimension.isAnimated() || yDimension.isAnimated();
  }
}
