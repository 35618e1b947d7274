/*
 * Click handler for a feed artwork's social buttons that opens the artwork detail screen for a
 * fixed row position.
 */
package com.talriren.pen.ui.feed;

import android.view.View;

public final class ArtworkActionClickListener implements View.OnClickListener {
    public final int action;
    public final FeedArtworkAdapter adapter;
    public final int position;

    public ArtworkActionClickListener(FeedArtworkAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int itemid = this.action;
        int position = this.position;
        FeedArtworkAdapter adapter = this.adapter;
        // Action 0 opens panel 1; every other action, including 1 from the repost button, opens
        // panel 3.
        switch (itemid) {
            case 0:
                adapter.openArtworkDetail(position, 1);
                return;
            default:
                adapter.openArtworkDetail(position, 3);
                return;
        }
    }
}
