// Stands in for the pen SDK's SpenFavoritePenLayoutControl: the favourite-pen panel, which the stand-in settings do not show, so its animations move nothing.
package com.privivik.android.sdk.pen.setting.favoritepen;

import android.animation.ValueAnimator;

public class SpenFavoritePenLayoutControl {
    public static void onSizeAnimationUpdate(SpenFavoritePenLayoutControl control, ValueAnimator animator) {
    }

    public static void onAlphaAnimationUpdate(SpenFavoritePenLayoutControl control, ValueAnimator animator) {
    }

    public static void onPositionAnimationUpdate(SpenFavoritePenLayoutControl control, ValueAnimator animator) {
    }
}
