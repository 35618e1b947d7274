/*
 * Mutable pair of x and y scale factors; the no-argument constructor gives 1 by 1, and toString
 * prints them like 2.0x0.5.
 */
package app.animation;

public final class ScaleXY
{
  public float scaleX;
  public float scaleY;

  public ScaleXY() {
    this(1.0f, 1.0f);
  }

  public ScaleXY(final float scaleX, final float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

  @Override
  public final String toString() {
    return this.scaleX + "x" + this.scaleY;
  }
}
