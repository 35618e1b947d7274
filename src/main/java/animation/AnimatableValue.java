/*
 * Contract for an animatable property: its keyframes, animated flag, and runtime animation.
 */
package animation;

import java.util.List;

import keyframe.KeyframeAnimation;

public interface AnimatableValue {
    KeyframeAnimation createValue();

    List getKeyframes();

    boolean isAnimated();
}
