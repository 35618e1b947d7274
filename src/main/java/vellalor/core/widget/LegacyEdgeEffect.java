package vellalor.core.widget;

import android.widget.EdgeEffect;

/**
 * The edge effect pull of Android before 12.
 */
public final class LegacyEdgeEffect {

    private LegacyEdgeEffect() {
    }

    /** Pulls the edge by a fraction of its size at a point across it. */
    public static void a(EdgeEffect effect, float deltaDistance, float displacement) {
        effect.onPull(deltaDistance, displacement);
    }
}
