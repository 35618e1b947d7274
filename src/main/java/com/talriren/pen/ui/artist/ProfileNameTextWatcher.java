/*
 * Text watcher for three profile editor fields, with mode picking the field. Mode 0 handles the
 * bio, mode 1 runs website validation and any other mode handles the user name. Only
 * afterTextChanged does work; the other two callbacks just null-check their text. In each mode a
 * true flag on the activity (isBioValid, isPhoneValid or isNameValid) makes the watcher skip
 * exactly one change and reset the flag. Every change that isn't skipped ends with setupViews. The
 * name branch also checks the length bounds from resources and starts a validity update.
 */
package com.talriren.pen.ui.artist;

import android.text.Editable;
import android.text.TextWatcher;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtistSimpleItem;

import app.databinding.SignatureFormBinding;
import app.util.Utils2;

public final class ProfileNameTextWatcher implements TextWatcher {
    public final ProfileEditorBaseChooserAndEditTextActivity activity;
    public final int mode;

    public ProfileNameTextWatcher(ProfileEditorBaseChooserAndEditTextActivity profileEditorBaseChooserAndEditTextActivity, int mode) {
        this.mode = mode;
        this.activity = profileEditorBaseChooserAndEditTextActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
        ProfileEditorBaseChooserAndEditTextActivity profileEditorBaseChooserAndEditTextActivity = this.activity;
        switch (mode) {
            case 0:
                Utils2.checkNotNullParameter(editable, "s");
                // A set flag swallows this one change and is cleared, so only the next edit
                // reaches setupViews.
                if (profileEditorBaseChooserAndEditTextActivity.isBioValid) {
                    profileEditorBaseChooserAndEditTextActivity.isBioValid = false;
                } else {
                    profileEditorBaseChooserAndEditTextActivity.setupViews();
                }
                return;
            case 1:
                Utils2.checkNotNullParameter(editable, "s");
                // This mode is guarded by isPhoneValid but runs validateWebsite before setupViews.
                if (profileEditorBaseChooserAndEditTextActivity.isPhoneValid) {
                    profileEditorBaseChooserAndEditTextActivity.isPhoneValid = false;
                } else {
                    profileEditorBaseChooserAndEditTextActivity.validateWebsite();
                    profileEditorBaseChooserAndEditTextActivity.setupViews();
                }
                return;
            default:
                Utils2.checkNotNullParameter(editable, "s");
                if (profileEditorBaseChooserAndEditTextActivity.isNameValid) {
                    profileEditorBaseChooserAndEditTextActivity.isNameValid = false;
                } else {
                    // Name rules use the user_name_min_length and user_name_max_length resources.
                    // With a minimum of 2 and a maximum of 20, "a" shows the error, "abc" clears
                    // it and starts the validity update, and 21 characters take neither branch but
                    // still reach setupViews.
                    CharSequence text = profileEditorBaseChooserAndEditTextActivity.getProfileEditorBinding().nameInput.getText();
                    if (text.length() < profileEditorBaseChooserAndEditTextActivity.getResources().getInteger(R.integer.user_name_min_length)) {
                        profileEditorBaseChooserAndEditTextActivity.showUsernameError();
                    } else if (text.length() <= profileEditorBaseChooserAndEditTextActivity.getResources().getInteger(R.integer.user_name_max_length)) {
                        profileEditorBaseChooserAndEditTextActivity.getProfileEditorBinding().nameInput.clearErrorState();
                        // Progress is shown before the valid state is updated.
                        profileEditorBaseChooserAndEditTextActivity.showProgress(true);
                        SignatureFormBinding profileEditorBinding = profileEditorBaseChooserAndEditTextActivity.getProfileEditorBinding();
                        String name = text.toString();
                        ArtistSimpleItem artistSimpleItem = profileEditorBaseChooserAndEditTextActivity.artistItem;
                        // The first argument is true only when the typed name equals the artist's
                        // current user name. With no artistItem, equals(null) gives false.
                        profileEditorBinding.nameInput.updateValidState(name.equals(artistSimpleItem != null ? artistSimpleItem.getUserName() : null), false);
                    }
                    // setupViews runs after every outcome of the length checks, including an
                    // overlong name.
                    profileEditorBaseChooserAndEditTextActivity.setupViews();
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // This callback and onTextChanged only null-check the text in every mode; all the work
        // happens in afterTextChanged.
        switch (this.mode) {
            case 0:
                Utils2.checkNotNullParameter(charSequence, "s");
                return;
            case 1:
                Utils2.checkNotNullParameter(charSequence, "s");
                return;
            default:
                Utils2.checkNotNullParameter(charSequence, "s");
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                Utils2.checkNotNullParameter(charSequence, "s");
                return;
            case 1:
                Utils2.checkNotNullParameter(charSequence, "s");
                return;
            default:
                Utils2.checkNotNullParameter(charSequence, "s");
                return;
        }
    }
}
