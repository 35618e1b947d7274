package com.talriren.pen.ui.artist;

import callback.CancelListener;

/**
 * Holds the profile activity for a CancelListener and declares no methods of its own.
 */
public final class ProfileBaseCallback implements CancelListener {
    public final ProfileBaseActivity activity;

    public ProfileBaseCallback(ProfileBaseActivity profileBaseActivity) {
        this.activity = profileBaseActivity;
    }

    /** Backing out of the dialog leaves the profile as it is. */
    @Override
    public void onCancel() {
    }
}
