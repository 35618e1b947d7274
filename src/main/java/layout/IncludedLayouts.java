package layout;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artwork.ArtistNameSpan;

import app.drawing.layers.StaggeredGridFragment;
import app.holder.ArtworkViewHolder;
import app.prefs.NetworkUtils;

/**
 * Helper of the artwork grid adapters: it keeps the list fragment with its context and inflater,
 * writes the repost line of a feed row, and opens the profiles that a row names.
 */
public final class IncludedLayouts {
    public final Object fragment;
    public final Object context;
    public final Object inflater;

    public IncludedLayouts(StaggeredGridFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    /** Shows "reposted by" with the reposting artist's name drawn by ArtistNameSpan. */
    public void bindRepostInfo(ArtworkItem artworkItem, ArtworkViewHolder viewHolder) {
        if (viewHolder.repostArtistName == null || viewHolder.repostArtistNameLayout == null) {
            return;
        }
        String name = artworkItem.getArtist().getName();
        String text = ((Context) context).getString(R.string.artwork_detail_reposted_by_s, name);
        SpannableString span = new SpannableString(text);
        int start = text.indexOf(name);
        if (start >= 0) {
            span.setSpan(new ArtistNameSpan(this), start, start + name.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        viewHolder.repostArtistName.setText(span);
        viewHolder.repostArtistNameLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the profile of the artist shown on the artwork's row: the original one for a repost. */
    public void onArtworkClicked(ArtworkItem artworkItem) {
        onArtistClicked(artworkItem.isReposted() ? artworkItem.getOriginArtist() : artworkItem.getArtist());
    }

    public void onArtistClicked(ArtistSimpleItem artist) {
        if (artist == null || context == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return;
        }
        Intent intent = new Intent((Context) context, ProfileActivity.class);
        intent.putExtra("artist_id", artist.getId());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Context) context).startActivity(intent);
    }
}
