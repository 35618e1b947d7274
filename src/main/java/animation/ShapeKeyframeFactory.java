/*
 * Keyframe list holder whose createValue always wraps the keyframes in a new float animation;
 * SplitDimensionValue takes two of these.
 */
package animation;

import java.util.ArrayList;
import java.util.List;

import keyframe.FloatKeyframeAnimation;
import keyframe.KeyframeAnimation;

import value.BaseAnimatableValue;

public final class ShapeKeyframeFactory extends BaseAnimatableValue {
  public ShapeKeyframeFactory(ArrayList arrayList) {
    super(arrayList, 4);
  }

  @Override
  public final KeyframeAnimation createValue() {
    return new FloatKeyframeAnimation((List) keyframes);
  }
}
