/*
 * Dialog button handler for the profile screen, with behavior set by the action code passed at
 * construction. The negative button always closes the activity. The positive button runs a follow,
 * a reload, a block or a token-less reload on the activity, depending on that code.
 */
package com.talriren.pen.ui.artist;

import android.app.Activity;

import com.talriren.pen.controller.ArtistController;

import listener.RefreshCallback;

public final class ProfileBaseNavigator implements RefreshCallback {
    public final int action;
    public final ProfileBaseActivity activity;

    public ProfileBaseNavigator(ProfileBaseActivity profileBaseActivity, int action) {
        this.action = action;
        this.activity = profileBaseActivity;
    }

    @Override
    public final void onNegativeClick() {
        Activity host = this.activity;
        // Every branch, including default, finishes the activity, so the action code has no effect
        // on this button.
        switch (this.action) {
            case 0:
                host.finish();
                return;
            case 1:
                host.finish();
                return;
            case 2:
                host.finish();
                return;
            default:
                host.finish();
                return;
        }
    }

    @Override
    public final void onPositiveClick(int option) {
        switch (this.action) {
            case 0:
                // For action 0, only option values 6 and 7 trigger a follow; any other option is
                // ignored.
                if (option == 6 || option == 7) {
                    ProfileBaseActivity profileBaseActivity = this.activity;
                    int defaultFlag = ProfileBaseActivity.DEFAULT_FLAG;
                    profileBaseActivity.onFollowClicked();
                    return;
                }
                return;
            case 1:
                // Reloads the profile, then asks the controller for count 1, but only if a
                // controller exists.
                this.activity.requestProfile();
                ArtistController artistController = this.activity.artistController;
                if (artistController != null) {
                    artistController.requestCount(1);
                    return;
                }
                return;
            case 2:
                this.activity.onBlockClicked();
                return;
            default:
                // Any action code other than 0, 1 or 2 lands here.
                this.activity.requestProfileWithoutAccessToken();
                return;
        }
    }
}
