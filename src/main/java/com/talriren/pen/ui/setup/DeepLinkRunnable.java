/*
 * Opens a detail screen for a deep link, chosen by index: 0 notice, 1 live drawing page, 2
 * challenge, 3 artwork, and any other value coloring page. Each branch puts the id under that
 * screen's own extra key, sets isFromDeepLink to true, applies the same flag value and starts the
 * activity from the held activity.
 */
package com.talriren.pen.ui.setup;

import android.app.Activity;
import android.content.Intent;

import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.notice.NoticeDetailActivity;

public final class DeepLinkRunnable implements Runnable {
    /**
     * Values outside 0 to 3, negatives included, fall through to the coloring page branch.
     */
    public final int index;
    public final Activity activity;
    /**
     * Stored without checks and copied into the intent as is, so a null id becomes a null extra.
     */
    public final String id;

    public DeepLinkRunnable(Activity activity, String id, final int index) {
        this.index = index;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void run() {
        int index = this.index;
        String id = this.id;
        Activity activity = this.activity;
        switch (index) {
            case 0:
                Intent intentNotice = new Intent(activity, NoticeDetailActivity.class);
                // The extra key differs by branch (noticeId, liveDrawingPageId, challenge_id,
                // artworkId, coloringPageId), so each branch must keep its own key.
                intentNotice.putExtra("noticeId", id);
                intentNotice.putExtra("isFromDeepLink", true);
                // The same flag value is set in all five branches; changing it in only one makes
                // the launches behave differently.
                intentNotice.setFlags(268468224);
                activity.startActivity(intentNotice);
                return;
            case 1:
                Intent intentLiveDrawing = new Intent(activity, LiveDrawingPageDetailActivity.class);
                intentLiveDrawing.putExtra("liveDrawingPageId", id);
                intentLiveDrawing.putExtra("isFromDeepLink", true);
                intentLiveDrawing.setFlags(268468224);
                activity.startActivity(intentLiveDrawing);
                return;
            case 2:
                Intent intentChallenge = new Intent(activity, ChallengeActivity.class);
                intentChallenge.putExtra("challenge_id", id);
                intentChallenge.putExtra("isFromDeepLink", true);
                intentChallenge.setFlags(268468224);
                activity.startActivity(intentChallenge);
                return;
            case 3:
                Intent artworkIntent = new Intent(activity, ArtworkDetailActivity.class);
                artworkIntent.putExtra("artworkId", id);
                artworkIntent.putExtra("isFromDeepLink", true);
                artworkIntent.setFlags(268468224);
                activity.startActivity(artworkIntent);
                return;
            default:
                Intent intentColoring = new Intent(activity, ColoringPageDetailActivity.class);
                intentColoring.putExtra("coloringPageId", id);
                intentColoring.putExtra("isFromDeepLink", true);
                intentColoring.setFlags(268468224);
                activity.startActivity(intentColoring);
                return;
        }
    }
}
