/*
 * Keeps the profile editor's bottom bar above the soft keyboard during inset animations. On each
 * animation frame while the IME is reported visible, it pads the bar's root layout by the current
 * bottom system-window inset, and it passes the insets on unchanged.
 */
package com.talriren.pen.ui.artist;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

import app.databinding.AbstractBottomNavigationBinding;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {

	public final ProfileEditorActivity activity;

	public InsetsAnimationCallback( ProfileEditorActivity activity) {
		// Dispatch mode 0 is DISPATCH_MODE_STOP, so this animation is not dispatched further down
		// to child views.
		super(0);
		this.activity = activity;
	}

	@Override
	public final WindowInsets onProgress( WindowInsets windowInsets, List list ) {
		if ( com.google.firebase.crashlytics.internal.common.WindowInsetsUtils.isImeVisible( windowInsets ) ) {
			AbstractBottomNavigationBinding binding = activity.getEditAppBarBinding();
			int systemWindowInsetBottom = windowInsets.getSystemWindowInsetBottom();
			// The padding follows the inset on every frame, so the bar slides with the keyboard.
			// Frames where the IME is not reported visible leave the last padding in place.
			binding.rootLayout.setPadding( 0, 0, 0, systemWindowInsetBottom );
		}
		return windowInsets;
	}
}
