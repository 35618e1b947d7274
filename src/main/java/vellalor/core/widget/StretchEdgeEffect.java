package vellalor.core.widget;

import android.widget.EdgeEffect;

/**
 * The stretch edge effect calls of Android 12 (API 31) and later.
 */
public final class StretchEdgeEffect {

    private StretchEdgeEffect() {
    }

    /** How far the edge is pulled, 0 when it is at rest. */
    public static float b(EdgeEffect effect) {
        return effect.getDistance();
    }

    /** Pulls the edge; returns the part of the pull that the edge took. */
    public static float c(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }
}
