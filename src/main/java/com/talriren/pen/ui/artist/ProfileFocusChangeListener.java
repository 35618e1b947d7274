/*
 * Focus listener for profile editor fields; it acts only when a field loses focus. Mode 0 clears
 * the error state of the name edit layout. Mode 1 checks the name input's length against the
 * user_name_min_length resource, then shows the username error or clears it. Any other mode runs
 * the activity's website validation.
 */
package com.talriren.pen.ui.artist;

import android.view.View;

import com.privivik.pen.R;

import app.util.Utils2;

public final class ProfileFocusChangeListener implements View.OnFocusChangeListener {
    public final ProfileEditorBaseChooserAndEditTextActivity activity;
    public final int mode;

    public ProfileFocusChangeListener(ProfileEditorBaseChooserAndEditTextActivity profileEditorBaseChooserAndEditTextActivity, int mode) {
        this.mode = mode;
        this.activity = profileEditorBaseChooserAndEditTextActivity;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        ProfileEditorBaseChooserAndEditTextActivity profileEditorBaseChooserAndEditTextActivity = this.activity;
        switch (mode) {
            case 0:
                int chooserId = ProfileEditorBaseChooserAndEditTextActivity.DEFAULT_CHOOSER_ID;
                Utils2.checkNotNullParameter(profileEditorBaseChooserAndEditTextActivity, "this$0");
                // Gaining focus does nothing; checks run only when the user leaves the field.
                if (hasFocus) {
                    return;
                }
                // This branch clears the error on nameEditLayout, while mode 1 works on nameInput.
                profileEditorBaseChooserAndEditTextActivity.getProfileEditorBinding().nameEditLayout.clearErrorState();
                return;
            case 1:
                int chooserIdForName = ProfileEditorBaseChooserAndEditTextActivity.DEFAULT_CHOOSER_ID;
                Utils2.checkNotNullParameter(profileEditorBaseChooserAndEditTextActivity, "this$0");
                if (hasFocus) {
                    return;
                }
                // Only the minimum length is checked here. With a minimum of 2, the text "a"
                // (length 1) shows the error and "ab" clears it, however long the text gets.
                int integer = profileEditorBaseChooserAndEditTextActivity.getResources().getInteger(R.integer.user_name_min_length);
                if (profileEditorBaseChooserAndEditTextActivity.getProfileEditorBinding().nameInput.getText().length() < integer) {
                    profileEditorBaseChooserAndEditTextActivity.showUsernameError();
                    return;
                } else {
                    profileEditorBaseChooserAndEditTextActivity.getProfileEditorBinding().nameInput.clearErrorState();
                    return;
                }
            default:
                int chooserIdForWebsite = ProfileEditorBaseChooserAndEditTextActivity.DEFAULT_CHOOSER_ID;
                Utils2.checkNotNullParameter(profileEditorBaseChooserAndEditTextActivity, "this$0");
                if (hasFocus) {
                    return;
                }
                profileEditorBaseChooserAndEditTextActivity.validateWebsite();
                return;
        }
    }
}
