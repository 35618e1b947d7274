/*
 * Answers the profile editor's confirmation dialogs. With action 0, the positive button shows
 * progress and requests the profile again, and the negative button cancels and closes the editor.
 * With any other action, the positive button saves the profile and the negative button does
 * nothing.
 */
package com.talriren.pen.ui.artist;

import android.app.Activity;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.model.content.artist.Artist;

import listener.RefreshCallback;

public final class ProfileEditorDialogListener implements RefreshCallback {

	public final int action;
	public final ProfileEditorActivity activity;

	public ProfileEditorDialogListener( ProfileEditorActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onPositiveClick( int i ) {
		switch ( this.action ) {
			case 0:
				final ProfileEditorActivity profileEditorActivity = this.activity;
				profileEditorActivity.showProgressDialog( true );
				final BaseRequestController accountRequest = profileEditorActivity.accountRequest;
				// Without an account controller nothing is requested, and the progress dialog
				// shown above stays up.
				if ( accountRequest != null ) {
					// Requests the artist profile URL with the controller's id appended, under
					// request code 0.
					accountRequest.startRequest( 0, Url.withAppendedId( Artist.PROFILE_URL, accountRequest.getId() ) );
				}
				break;
			default:
				this.activity.saveProfile();
		}
	}

	@Override
	public final void onNegativeClick() {
		// Only action 0 closes the editor, returning RESULT_CANCELED to the caller.
		if ( this.action == 0 ) {
			this.activity.setResult( Activity.RESULT_CANCELED );
			this.activity.finish();
		}
	}
}
