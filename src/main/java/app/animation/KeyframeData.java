/*
 * Plain mutable record of a keyframe's frame range, duration, start and end values, and an x and y
 * value.
 */
package app.animation;

public final class KeyframeData {
  public float duration;
  public Object endValue;
  public float endFrame;
  public float startFrame;
  public Object startValue;
  public float valueX;
  public float valueY;
}
