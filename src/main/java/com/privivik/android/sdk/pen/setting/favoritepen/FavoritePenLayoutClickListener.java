/*
 * Routes a view's clicks to one of two static handlers on the captured SpenFavoritePenLayout,
 * passing the clicked view along: onPrimaryClick for type 0 and onSecondaryClick for any other
 * type.
 */
package com.privivik.android.sdk.pen.setting.favoritepen;

import android.view.View;

public final class FavoritePenLayoutClickListener implements android.view.View.OnClickListener {
	public final int type;
	public final SpenFavoritePenLayout layout;

	public FavoritePenLayoutClickListener(SpenFavoritePenLayout spenfavoritepenlayout, int i) {
		type = i;
		layout = spenfavoritepenlayout;
	}

	public void onClick(View view) {
		switch(type) {
		case 0:
			SpenFavoritePenLayout.onPrimaryClick(layout, view);
			break;
		default:
			SpenFavoritePenLayout.onSecondaryClick(layout, view);
			break;
		}
	}
}
