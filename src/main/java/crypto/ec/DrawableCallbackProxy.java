/*
 * Relays Drawable.Callback events in one of two ways, chosen by mode. In mode 0, schedule and
 * unschedule requests go to a wrapped callback when it is non-null. In any other mode, every event
 * becomes the observed AnimatedVectorDrawableCompat's own invalidateSelf, scheduleSelf or
 * unscheduleSelf call. A child drawable's redraw and frame requests then surface as the outer
 * drawable's. The shown constructor always uses the second mode.
 */
package crypto.ec;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

public final class DrawableCallbackProxy implements Drawable.Callback {
    // Mode 0 forwards to a wrapped callback, any other mode to the observed drawable.
    public final int mode;

    /**
     * Holds a Drawable.Callback in mode 0, which may be null, or the AnimatedVectorDrawableCompat
     * otherwise; each method's cast relies on this matching mode.
     */
    public Object target;

    public DrawableCallbackProxy(AnimatedVectorDrawableCompat observableDrawable) {
        // This constructor always picks the observed-drawable path, so target must be an
        // AnimatedVectorDrawableCompat.
        this.mode = 1;
        this.target = observableDrawable;
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        switch (this.mode) {
            case 0:
                return;
            default:
                ((AnimatedVectorDrawableCompat) this.target).invalidateSelf();
                return;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        switch (this.mode) {
            case 0:
                Drawable.Callback callback;
                if ((callback = (Drawable.Callback) this.target) != null) {
                    callback.scheduleDrawable(who, what, when);
                }
                return;
            // The who argument is dropped, because scheduleSelf schedules the runnable through the
            // outer drawable's own callback.
            default:
                ((AnimatedVectorDrawableCompat) this.target).scheduleSelf(what, when);
                return;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        switch (this.mode) {
            case 0:
                Drawable.Callback callback;
                if ((callback = (Drawable.Callback) this.target) != null) {
                    callback.unscheduleDrawable(who, what);
                }
                return;
            default:
                ((AnimatedVectorDrawableCompat) this.target).unscheduleSelf(what);
                return;
        }
    }
}
