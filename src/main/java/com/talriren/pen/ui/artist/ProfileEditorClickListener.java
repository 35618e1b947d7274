/*
 * Routes clicks in the profile editor by action. Actions 0 and 1 open the signature editor, 2
 * refreshes the views and speaks the signature checkbox label, and any other value opens the
 * fanbook spinner.
 */
package com.talriren.pen.ui.artist;

import android.view.View;

import com.privivik.pen.R;

import app.databinding.SignatureFormBinding;

public final class ProfileEditorClickListener implements View.OnClickListener {

	public final int action;
	public final ProfileEditorActivity activity;

	public ProfileEditorClickListener( ProfileEditorActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick( View view ) {
		ProfileEditorActivity activity = this.activity;
		// Actions 0 and 1 do the same thing. The signature editor opens only once the profile has
		// loaded.
		switch ( this.action ) {
			case 0:
				if ( activity.artistItem != null ) {
					activity.hideKeyboard();
					activity.openSignatureEditor();
				}
				break;
			case 1:
				if ( activity.artistItem != null ) {
					activity.hideKeyboard();
					activity.openSignatureEditor();
				}
				break;
			// Refreshes the views first, then both announces the "show my signature" text and sets
			// it as the checkbox's content description.
			case 2: {
				activity.setupViews();
				SignatureFormBinding binding = activity.getProfileEditorBinding();
				String description = activity.getResources().getString( R.string.profile_edit_showmysignature );
				binding.signatureCheckbox.announceForAccessibility( description );
				SignatureFormBinding binding2 = activity.getProfileEditorBinding();
				String description2 = activity.getResources().getString( R.string.profile_edit_showmysignature );
				binding2.signatureCheckbox.setContentDescription( description2 );
				break;
			}
			// Forwarding the click to the spinner opens its dropdown, as a tap on the spinner
			// itself would.
			default:
				activity.getProfileEditorBinding().spinnerLayout.getSpinner().performClick();
		}
	}
}
