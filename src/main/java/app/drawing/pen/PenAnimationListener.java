package app.drawing.pen;

import android.animation.Animator;

/**
 * Marks a panel of the pen setting view as fading while its fade-out runs, so repeated moves of a
 * stroke do not start it again. Panel 0 is the compact pen layout, 1 the brush pen layout and 2
 * the colour layout; the flags are cleared when the stroke ends.
 */
public final class PenAnimationListener implements Animator.AnimatorListener {
    public final PenSettingView view;
    public final int panel;

    public PenAnimationListener(PenSettingView view, int panel) {
        this.view = view;
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (panel == 0) {
            view.isCompactPenLayoutFading = true;
        } else if (panel == 1) {
            view.isBrushPenLayoutFading = true;
        } else {
            view.isColorLayoutFading = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
