/*
 * Artwork grid adapter for the feed. On top of the base binding, it attaches click handlers to
 * each row's comment, favorite and repost buttons. Comment and repost call back into
 * openArtworkDetail, which starts ArtworkDetailActivity for that row's artwork with a panel
 * number.
 */
package com.talriren.pen.ui.feed;

import android.content.Intent;

import app.clicks.ClickDispatcher;

import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkGridAdapter;
import com.talriren.pen.ui.artwork.ArtworkMyFeedSocialView;

import app.holder.ArtworkViewHolder;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class FeedArtworkAdapter extends ArtworkGridAdapter {
    public FeedArtworkAdapter(final FragmentActivity activity, final FeedGridFragment feedFragment) {
        super(activity, feedFragment);
    }

    public final void openArtworkDetail(int position, int relatedTab) {
        // A position with no item returns without starting anything; the item is looked up again
        // below, so it must not change in between.
        if (getArtworkItem(position) == null) {
            return;
        }
        Intent intent = new Intent(context, ArtworkDetailActivity.class);
        intent.putExtra("artworkId", getArtworkItem(position).getId());
        // relatedTab is 1 or 3 when the call comes from ArtworkActionClickListener.
        intent.putExtra("panel", relatedTab);
        context.startActivity(intent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only ArtworkViewHolder rows get social button handlers; other holders keep just the base
        // binding.
        if (holder instanceof ArtworkViewHolder) {
            ArtworkViewHolder viewHolder = (ArtworkViewHolder) holder;
            ArtworkMyFeedSocialView socialView = viewHolder.myFeedSocial;
            // The listeners capture the bound position, so they are replaced on each bind to match
            // the row's current position.
            socialView.commentButton.setOnClickListener(new ArtworkActionClickListener(this, position, 0));
            // Favorite goes to a ClickDispatcher built on the holder, not through
            // openArtworkDetail.
            viewHolder.myFeedSocial.favoriteButton.setOnClickListener(new ClickDispatcher(viewHolder, 5));
            viewHolder.myFeedSocial.repostButton.setOnClickListener(new ArtworkActionClickListener(this, position, 1));
        }
    }
}
