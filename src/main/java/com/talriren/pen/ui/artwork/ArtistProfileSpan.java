/*
 * Turns an artist's name in text into a clickable link. A click opens ProfileActivity with the
 * artist's id under "artist_id", unless the device is offline. The link is drawn bold, underlined
 * and in the font color.
 */
package com.talriren.pen.ui.artwork;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.ui.artist.ProfileActivity;

import compat.ColorUtils;
import app.prefs.NetworkUtils;

public final class ArtistProfileSpan extends ClickableSpan {
    public final ArtworkDetailPagerFragment fragment;
    public final ArtistSimpleItem artist;

    public ArtistProfileSpan(ArtworkDetailPagerFragment fragment, ArtistSimpleItem artist) {
        this.fragment = fragment;
        this.artist = artist;
    }

    @Override
    public void onClick(View widget) {
        String artistId = artist.getId();
        // The connectivity check runs only while the fragment has an activity; with no activity
        // the code goes straight to building and starting the intent.
        if (fragment.getActivity() != null && !NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        } else {
            Intent intent = new Intent(fragment.getContext(), ProfileActivity.class);
            intent.putExtra("artist_id", artistId);
            // With SINGLE_TOP, a ProfileActivity already at the top of the task is reused instead
            // of a second copy being stacked on it.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(ColorUtils.getColor(fragment.getContext(), R.color.font_color));
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        ds.setUnderlineText(true);
    }
}
