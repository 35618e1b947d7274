/*
 * Runs on a caller's thread to load a cropped profile image from its fixed temp file and show it
 * in the profile editor. Action 0 handles the avatar and any other value the cover image. On
 * success, the bitmap goes into the matching view, the file's URI is stored on the activity and
 * the matching "sized" flag is set. A missing file is logged under the IO category and an
 * undecodable one under UI; either way the activity's image state is left unchanged.
 */
package com.talriren.pen.ui.artist;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.talriren.pen.common.tools.PLog;

import java.io.File;

import app.prefs.PenLog;
import app.prefs.StoragePaths;

public final class ImageDecodeTask implements Runnable {

	/**
	 * 0 selects the avatar temp file; every other value selects the cover temp file.
	 */
	public final int action;
	public final ProfileEditorBaseChooserAndEditTextActivity activity;

	public ImageDecodeTask( ProfileEditorBaseChooserAndEditTextActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// This default text is logged only when the file exists but cannot be decoded. The
		// missing-file branches replace it.
		String message = "Failed to decode cropped bitmap.";
		switch ( this.action ) {
			case 0:
				ProfileEditorBaseChooserAndEditTextActivity activity = this.activity;
				File file = new File( StoragePaths.avatarTempFile );
				PLog.LogCategory logCategory;
				// Only a regular file is decoded; a directory at that path counts as a missing
				// file.
				if ( file.exists() && !file.isDirectory() ) {
					Bitmap decodeFile = BitmapFactory.decodeFile( file.getAbsolutePath() );
					// BitmapFactory.decodeFile returns null when the file cannot be decoded as an
					// image, which falls through to the UI-category error.
					if ( decodeFile != null ) {
						activity.getProfileEditorBinding().avatarView.setAdjustAvatarDrawable( decodeFile );
						activity.avatarUri = Uri.fromFile( file );
						// Marks the avatar as chosen, so the activity can tell that a new avatar
						// image is ready.
						activity.isAvatarChooserSized = true;
						return;
					}
					logCategory = PLog.LogCategory.UI;
				}
				else {
					logCategory = PLog.LogCategory.IO;
					message = android.support.v4.media.a_2.z( "Failed to access temp file, ", StoragePaths.avatarTempFile );
				}
				PenLog.error( "com.talriren.pen.ui.artist.ProfileEditorBaseChooserAndEditTextActivity", logCategory, message );
				break;
			default:
				ProfileEditorBaseChooserAndEditTextActivity activity2 = this.activity;
				File file2 = new File( StoragePaths.coverImageTempFile );
				PLog.LogCategory logCategory2;
				if ( file2.exists() && !file2.isDirectory() ) {
					Bitmap decodeFile2 = BitmapFactory.decodeFile( file2.getAbsolutePath() );
					if ( decodeFile2 != null ) {
						// Center-crop scales the cover to fill the rounded image view, cutting off
						// whatever overflows.
						activity2.getProfileEditorBinding().spinnerBinding.roundedImageLayout.getImageView().setImageBitmap( decodeFile2 );
						activity2.getProfileEditorBinding().spinnerBinding.roundedImageLayout.getImageView().setScaleType( ImageView.ScaleType.CENTER_CROP );
						activity2.coverUri = Uri.fromFile( file2 );
						activity2.isCoverChooserSized = true;
						return;
					}
					logCategory2 = PLog.LogCategory.UI;
				}
				else {
					logCategory2 = PLog.LogCategory.IO;
					message = android.support.v4.media.a_2.z( "Failed to access temp file, ", StoragePaths.coverImageTempFile );
				}
				// Both failures are logged under the editor activity's class name, not this
				// task's.
				PenLog.error( "com.talriren.pen.ui.artist.ProfileEditorBaseChooserAndEditTextActivity", logCategory2, message );
		}
	}
}
