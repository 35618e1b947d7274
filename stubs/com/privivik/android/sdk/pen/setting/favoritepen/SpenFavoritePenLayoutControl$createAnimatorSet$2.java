// Stands in for the pen SDK's step run after the favourite-pen panel's animation; the stand-in panel does not animate.
package com.privivik.android.sdk.pen.setting.favoritepen;

public class SpenFavoritePenLayoutControl$createAnimatorSet$2 {
    public static void runAfterAnimation(SpenFavoritePenLayoutControl control) {
    }
}
