/*
 * Handles the two clicks HallOfFameActivity wires up, chosen by the action given at construction.
 */
package com.talriren.pen.ui.halloffame;

import android.content.Intent;
import android.view.View;

import com.talriren.pen.ui.artist.ProfileActivity;

public final class HallOfFameClickListener implements View.OnClickListener {

    public final int action;
    public final HallOfFameActivity activity;

    public HallOfFameClickListener(HallOfFameActivity inActivity,int inAction) {
        action = inAction;
        activity = inActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Action 0 opens ProfileActivity for the shown artist, but only once an unblocked
                // item with an artist is loaded; otherwise the click does nothing.
                if (!activity.userBlocked
                        && activity.hallOfFameItem != null
                        && activity.hallOfFameItem.getArtist() != null) {
                    Intent profileIntent = new Intent(activity.getBaseContext(), ProfileActivity.class);
                    profileIntent.putExtra("artist_id", activity.hallOfFameItem.getArtist().getId());
                    activity.startActivity(profileIntent);
                }
            } break;

           // Every other action, including 1, shows the unblock dialog.
           default:
            activity.showUnblockDialog();
            break;
        }
    }
}
