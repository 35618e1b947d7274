/*
 * Click listener for the profile editor's two image pickers: mode 0 is the avatar, any other mode
 * the cover image. With storage permission, the matching image chooser opens at once. Without it,
 * the wanted chooser type is written to the activity's chooserType and storage permission is
 * requested instead.
 */
package com.talriren.pen.ui.artist;

import android.view.View;

import app.util.Utils2;

public final class ProfileChooserClickListener implements View.OnClickListener {
    public final ProfileEditorBaseChooserAndEditTextActivity activity;
    public final int mode;

    public ProfileChooserClickListener(ProfileEditorBaseChooserAndEditTextActivity profileEditorBaseChooserAndEditTextActivity, int mode) {
        this.mode = mode;
        this.activity = profileEditorBaseChooserAndEditTextActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int mode = this.mode;
        ProfileEditorBaseChooserAndEditTextActivity profileEditorBaseChooserAndEditTextActivity = this.activity;
        switch (mode) {
            case 0:
                int chooserId = ProfileEditorBaseChooserAndEditTextActivity.DEFAULT_CHOOSER_ID;
                Utils2.checkNotNullParameter(profileEditorBaseChooserAndEditTextActivity, "this$0");
                // The chooser opens directly only when storage permission is already granted.
                if (Utils2.hasStoragePermission(profileEditorBaseChooserAndEditTextActivity)) {
                    profileEditorBaseChooserAndEditTextActivity.showImageChooser(ProfileEditorBaseChooserAndEditTextActivity.CHOOSER_TYPE.AVATAR);
                    return;
                }
                // chooserType is set before the request, so the wanted chooser is recorded on the
                // activity by the time requestStoragePermission runs.
                profileEditorBaseChooserAndEditTextActivity.chooserType = ProfileEditorBaseChooserAndEditTextActivity.CHOOSER_TYPE.AVATAR;
                profileEditorBaseChooserAndEditTextActivity.requestStoragePermission();
                return;
            // The default branch covers the cover image for every mode other than 0.
            default:
                int coverChooserId = ProfileEditorBaseChooserAndEditTextActivity.DEFAULT_CHOOSER_ID;
                Utils2.checkNotNullParameter(profileEditorBaseChooserAndEditTextActivity, "this$0");
                if (Utils2.hasStoragePermission(profileEditorBaseChooserAndEditTextActivity)) {
                    profileEditorBaseChooserAndEditTextActivity.showImageChooser(ProfileEditorBaseChooserAndEditTextActivity.CHOOSER_TYPE.COVER_IMAGE);
                    return;
                }
                profileEditorBaseChooserAndEditTextActivity.chooserType = ProfileEditorBaseChooserAndEditTextActivity.CHOOSER_TYPE.COVER_IMAGE;
                profileEditorBaseChooserAndEditTextActivity.requestStoragePermission();
                return;
        }
    }
}
