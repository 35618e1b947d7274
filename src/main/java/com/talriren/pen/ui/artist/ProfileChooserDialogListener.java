/*
 * Handles the profile editor's image dialogs. Action 0 confirms deleting the chosen image, and any
 * other action handles an item picked in the image chooser. Deletion resets whichever image
 * chooserType names, avatar or cover, and marks it changed. Chooser item 0 launches the camera, 1
 * opens the gallery, and 2 shows the delete confirmation, reusing one found under its tag.
 */
package com.talriren.pen.ui.artist;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.DeleteImageDialogFragment;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;

import app.databinding.SignatureFormBinding;

import compat.ContextCompatDrawable;

import androidx.fragment.app.FragmentManager;
import vellalor.fragment.app.FragmentTransactionWrapper;

public final class ProfileChooserDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 0 means the delete confirmation; every other value means the chooser list.
	 */
	public final int action;
	public final ProfileEditorBaseChooserAndEditTextActivity activity;

	public ProfileChooserDialogListener( ProfileEditorBaseChooserAndEditTextActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialogInterface, int i ) {
		switch ( this.action ) {
			case 0:
				ProfileEditorBaseChooserAndEditTextActivity activity = this.activity;
				// Deletes only the image that chooserType names. For any other type, only the
				// dialog reference below is cleared.
				if ( activity.chooserType == ProfileEditorBaseChooserAndEditTextActivity.CHOOSER_TYPE.AVATAR ) {
					activity.showProgress( !activity.isImageUploading );
					SignatureFormBinding signatureFormBinding = activity.getProfileEditorBinding();
					Drawable drawable = ContextCompatDrawable.getDrawable( activity, R.drawable.bg_profile_image );
					// Puts the placeholder drawable back on the avatar view.
					signatureFormBinding.avatarView.setImageDrawable( drawable );
					activity.avatarUri = null;
					activity.isAvatarChooserSized = false;
					// The avatar URI is nulled, the sized flag is cleared, and the changed flag is
					// set, so a later save sees that the avatar changed.
					activity.isAvatarImageChanged = true;
				} else if ( activity.chooserType == ProfileEditorBaseChooserAndEditTextActivity.CHOOSER_TYPE.COVER_IMAGE ) {
					activity.showProgress( !activity.isEditingUsername );
					// Loading null clears the cover image layout.
					activity.getProfileEditorBinding().spinnerBinding.roundedImageLayout.loadImage( activity, null, null );
					activity.coverUri = null;
					activity.isCoverChooserSized = false;
					activity.isCoverImageChanged = true;
				}
				// The dialog reference is dropped after either branch, so the next chooser request
				// builds a new one.
				activity.chooserDialog = null;
				break;
			default:
				ProfileEditorBaseChooserAndEditTextActivity activity2 = this.activity;
				// chooser items: 0 camera, 1 gallery, 2 delete
				if ( i == 0 ) {
					// Request code 6101 marks the camera result. The returned path is kept so the
					// captured photo can be found when the result arrives.
					activity2.cameraImagePath = ImageChooserDialogFragment.launchCamera( 6101, activity2 );
				} else if ( i == 1 ) {
					// Request code 6102 marks the gallery result.
					ImageChooserDialogFragment.launchGalleryPicker( 6102, activity2 );
				} else if ( i == 2 ) {
					FragmentManager supportFragmentManager = activity2.getSupportFragmentManager();
					// Reuses a delete dialog already registered under "delete_dialog" so that
					// repeated taps do not stack copies.
					DeleteImageDialogFragment deleteImageDialogFragment = ( DeleteImageDialogFragment ) supportFragmentManager.findFragmentByTag( "delete_dialog" );
					activity2.deleteDialog = deleteImageDialogFragment;
					if ( deleteImageDialogFragment == null ) {
						DeleteImageDialogFragment deleteImageDialogFragment2 = new DeleteImageDialogFragment();
						// A new dialog gets the activity's delete listener before it is shown, so
						// its confirmation reaches the activity.
						deleteImageDialogFragment2.listener = activity2.deleteDialogListener;
						activity2.deleteDialog = deleteImageDialogFragment2;
						FragmentManager supportFragmentManager2 = activity2.getSupportFragmentManager();
						FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c( supportFragmentManager2, supportFragmentManager2 );
						DeleteImageDialogFragment deleteDialog = activity2.deleteDialog;
						if ( deleteDialog != null ) {
							// Registers the dialog with the transaction under the same tag that
							// the lookup above searches for.
							transaction.d( 0, deleteDialog, "delete_dialog", 1 );
							transaction.i();
						}
						else {
							throw new IllegalStateException("Required value was null.".toString());
						}
					}
				}
		}
	}
}
