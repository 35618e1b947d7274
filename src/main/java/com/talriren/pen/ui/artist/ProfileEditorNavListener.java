/*
 * Handles the profile editor's text length limits and its bottom navigation bar. When a field
 * exceeds its limit, action 0 passes the editor's scroll view and the name field to a helper, and
 * any other action passes the website input. The cancel item hides the keyboard and goes back, and
 * the save item saves the profile.
 */
package com.talriren.pen.ui.artist;

import android.view.MenuItem;

import com.privivik.pen.R;
import com.google.android.material.navigation.NavigationBarView;
import com.talriren.pen.winset.WinsetLimitExceedListener;

public final class ProfileEditorNavListener implements WinsetLimitExceedListener, NavigationBarView.OnItemSelectedListener {

	public final int action;
	public final ProfileEditorBaseChooserAndEditTextActivity activity;

	public ProfileEditorNavListener( ProfileEditorBaseChooserAndEditTextActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onLimitExceeded() {
		ProfileEditorBaseChooserAndEditTextActivity activity;
		switch ( this.action ) {
			case 0:
				activity = this.activity;
				// Passes the scroll view together with the name field's layout, the field whose
				// limit was exceeded.
				raltatia.jvm.internal.m_2.u1( activity.getProfileEditorBinding().scrollView, activity.getProfileEditorBinding().nameEditLayout );
				break;
			default:
				activity = this.activity;
				raltatia.jvm.internal.m_2.u1( activity.getProfileEditorBinding().scrollView, activity.getProfileEditorBinding().websiteInput );
				break;
		}
	}

	@Override
	public boolean onNavigationItemSelected( MenuItem menuItem ) {
		ProfileEditorBaseChooserAndEditTextActivity activity = this.activity;
		int itemId = menuItem.getItemId();
		if ( itemId == R.id.cancel ) {
			// Hides the keyboard before going back, so it does not linger over the screen that
			// appears next.
			activity.hideKeyboard();
			activity.onBackPressed();
		} else if ( itemId == R.id.save ) {
			activity.saveProfile();
		}
		// Returns true for every item, including unknown ids, so NavigationBarView shows the
		// tapped item as selected.
		return true;
	}
}
