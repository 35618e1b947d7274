/*
 * Holds a keyframe list and builds an animation over it, choosing the kind from a type code fixed
 * at construction. Each createValue call makes a new animation object.
 */
package animation;

import java.util.List;

import keyframe.ColorKeyframeAnimation;
import keyframe.GradientKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.PointKeyframeAnimation;
import keyframe.TextKeyframeAnimation;
import keyframe.TypedKeyframeAnimation;

import value.BaseAnimatableValue;

public final class KeyframeFactory extends BaseAnimatableValue {
  /**
   * Picks the class in createValue: 0 color, 2 point, 5 gradient, 1, 3 and 4 typed with variants
   * 0, 1 and 2, and any other value text.
   */
  public final int type;

  public KeyframeFactory(List list, int i) {
    super(list, 4);
    type = i;
  }
  @Override
  public final KeyframeAnimation createValue() {
    int i = type;
    Object keyframes = this.keyframes;
    switch (i) {
      case 0:
        return new ColorKeyframeAnimation((List) keyframes);
      case 1:
        return new TypedKeyframeAnimation((List) keyframes, 0);
      case 2:
        return new PointKeyframeAnimation((List) keyframes);
      case 3:
        return new TypedKeyframeAnimation((List) keyframes, 1);
      case 4:
        return new TypedKeyframeAnimation((List) keyframes, 2);
      case 5:
        return new GradientKeyframeAnimation((List) keyframes);
      default:
        return new TextKeyframeAnimation((List) keyframes);
    }
  }
}
