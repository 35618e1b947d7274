// Stands in for the maker's SineInOut90 interpolator: a sine ease-in-out.
package com.privivik.android.spr.drawable.animation.interpolator;

import android.view.animation.Interpolator;

public class SineInOut90 implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return (float) (1 - Math.cos(Math.PI * t)) / 2;
    }
}
