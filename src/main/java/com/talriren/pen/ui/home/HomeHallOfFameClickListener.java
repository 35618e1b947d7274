/*
 * Click handler for hall-of-fame cards. Kind 0 opens the hall-of-fame page for the item, and any
 * other kind opens the artist's profile. Each path starts an activity through the adapter's
 * context, then sends a click-count request with the matching click type, the relevant id and the
 * adapter's source.
 */
package com.talriren.pen.ui.home;

import android.content.Intent;
import android.view.View;

import com.talriren.pen.controller.ClickCountController;
import com.talriren.pen.model.HallOfFameSimpleItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.halloffame.HallOfFameActivity;

import app.prefs.NetworkUtils;

public final class HomeHallOfFameClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeHallOfFameAdapter adapter;
    public final HallOfFameSimpleItem item;

    public HomeHallOfFameClickListener(final HomeHallOfFameAdapter adapter, final HallOfFameSimpleItem item, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final HallOfFameSimpleItem item = this.item;
                // Only this path checks the network. When offline it shows an error toast and
                // neither opens the page nor counts the click.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                }
                final Intent intent = new Intent(adapter.context, HallOfFameActivity.class);
                // The hall-of-fame id goes both into the intent and into the click count.
                intent.putExtra("HOF_ID", item.getId());
                adapter.context.startActivity(intent);
                new ClickCountController(adapter.context, ClickCountController.ClickItemType.HALL_OF_FAME.toString(), item.getId(), adapter.source).request();
                return;
            default:
                final HallOfFameSimpleItem hallOfFameSimpleItem = this.item;
                final Intent intent2 = new Intent(adapter.context, ProfileActivity.class);
                // NEW_TASK allows starting from a context that is not an activity. CLEAR_TOP
                // closes any activities above an existing profile activity in the task instead of
                // stacking a new one on top.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.putExtra("artist_id", hallOfFameSimpleItem.getArtist().getId());
                // The profile opens with the tab extra set to 3, and the click is counted against
                // the artist's id rather than the item's.
                intent2.putExtra("tab", 3);
                adapter.context.startActivity(intent2);
                new ClickCountController(adapter.context, ClickCountController.ClickItemType.ARTIST.toString(), hallOfFameSimpleItem.getArtist().getId(), adapter.source).request();
                break;
        }
    }
}
