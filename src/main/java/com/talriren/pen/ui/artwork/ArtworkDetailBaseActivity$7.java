/*
 * Closes the artwork detail screen with a cancelled result when a follow change is reported. This
 * happens only if the screen was started for a result and its list's id and path match one of the
 * cases checked below. Artist profile updates are ignored.
 */
package com.talriren.pen.ui.artwork;

import android.content.ComponentName;

import app.account.SsoAccountManager;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.main.MainActivity;

class ArtworkDetailBaseActivity$7 extends ArtistDataObserver {
    final ArtworkDetailBaseActivity activity;

    public ArtworkDetailBaseActivity$7(ArtworkDetailBaseActivity artworkDetailBaseActivity) {
        this.activity = artworkDetailBaseActivity;
    }

    @Override
    public void onArtistFollowUpdated(String str) {
        ComponentName componentName;
        ArtworkDetailBaseActivity artworkDetailBaseActivity = this.activity;
        int defaultPosition = ArtworkDetailBaseActivity.DEFAULT_POSITION;
        componentName = artworkDetailBaseActivity.getCallingActivity();
        boolean shouldFinish = false;
        // getCallingActivity is non-null only when the activity was started for a result, so
        // screens opened any other way never close here.
        if (this.activity.artworkListController != null && componentName != null) {
            BaseItem account = SsoAccountManager.getInstance(this.activity).account;
            if (account != null) {
                String path = this.activity.artworkListController.getUrl().getPath();
                // The list id must equal the signed-in account's id. The path and caller must then
                // match one of three cases: caller MainActivity with "following" in the path, any
                // caller with "feed" in the path, or caller ProfileActivity with "artwork" in the
                // path. For example, a list whose path contains "feed" closes whatever started it.
                if (account.getId().equals(this.activity.artworkListController.getArtworkListId()) && ((componentName.getClassName().equals(MainActivity.class.getName()) && path.contains("following")) || path.contains("feed") || (componentName.getClassName().equals(ProfileActivity.class.getName()) && path.contains("artwork")))) {
                    shouldFinish = true;
                }
            }
        } else {
            shouldFinish = false;
        }
        if (shouldFinish) {
            // Result 0 is RESULT_CANCELED, which is what the caller receives.
            this.activity.setResult(0);
            this.activity.finish();
        }
    }

    @Override
    public void onArtistUpdated(ArtistItem artistItem) {
    }
}
