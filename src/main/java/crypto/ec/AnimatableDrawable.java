/*
 * Abstract drawable that is also a drawable callback and implements setAnimating.
 */
package crypto.ec;

import android.graphics.drawable.Drawable;

public abstract class AnimatableDrawable extends Drawable implements Drawable.Callback {
    public abstract void setAnimating(boolean running);
}
