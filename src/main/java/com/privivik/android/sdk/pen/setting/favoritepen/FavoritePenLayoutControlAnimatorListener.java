/*
 * Forwards each ValueAnimator frame to one of three static update handlers on the captured
 * SpenFavoritePenLayoutControl, chosen by type: onSizeAnimationUpdate for 0,
 * onAlphaAnimationUpdate for 1 and onPositionAnimationUpdate for any other value. The control and
 * the animator are passed through unchanged.
 */
package com.privivik.android.sdk.pen.setting.favoritepen;

import android.animation.ValueAnimator;

public final class FavoritePenLayoutControlAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
	public final int type;
	public final SpenFavoritePenLayoutControl control;

	public FavoritePenLayoutControlAnimatorListener(SpenFavoritePenLayoutControl spenfavoritepenlayoutcontrol, int i) {
		type = i;
		control = spenfavoritepenlayoutcontrol;
	}

	public void onAnimationUpdate(ValueAnimator valueanimator) {
		switch(type) {
		case 0:
			SpenFavoritePenLayoutControl.onSizeAnimationUpdate(control, valueanimator);
			break;
		case 1:
			SpenFavoritePenLayoutControl.onAlphaAnimationUpdate(control, valueanimator);
			break;
		default:
			SpenFavoritePenLayoutControl.onPositionAnimationUpdate(control, valueanimator);
			break;
		}
	}
}
