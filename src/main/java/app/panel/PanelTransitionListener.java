package app.panel;

import android.transition.Transition;

/**
 * Listener of the brush panel header's resize transition (BrushPanelLayout.setPenAutoAnimation);
 * the panel needs no step of it.
 */
public final class PanelTransitionListener implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
